/*
 * Builds the profile screen's view binding by inflating fragment_profile and then looking up each
 * required child view by its ID. Every lookup is followed by a null check that throws
 * NullPointerException naming the missing resource, so a layout without an expected ID fails
 * during inflation. Three included sub-layouts are searched from their own root views and wrapped
 * in nested binding objects. Those nested bindings and the top-level views are then passed by
 * position into FragmentProfileBinding. The object keeps no state, and each call inflates a new
 * view hierarchy.
 */
package uz.asaxiy.market.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.ui.binding.ChatFileLeftBinding
import databinding.FragmentProfileBinding
import databinding.LayoutBalanceBinding
import databinding.LayoutEditProfileBinding
import uz.asaxiy.market.R

/**
 * Implementing Function1 lets the object itself be passed wherever a (LayoutInflater) ->
 * FragmentProfileBinding function is expected. Because it has no fields, one instance can serve
 * every caller.
 */
internal object ProfileFragmentBindingInflater : Function1<LayoutInflater, FragmentProfileBinding> {
  /**
   * Inflates once and then resolves views strictly in sequence. The first ID that is missing ends
   * the whole call with an exception, so a partly built binding is never returned.
   */
  override fun invoke(inflater: LayoutInflater): FragmentProfileBinding {
    // A null parent with attachToRoot false returns the layout's own root, detached from any
    // container. Android ignores that root's layout_* attributes until a caller adds it to a
    // parent.
    val root = inflater.inflate(R.layout.fragment_profile, null, false)
    val id = R.id.about
    // ViewBindings.findChildViewById searches the descendants of the given view and returns null
    // when none has the ID. The check on the next line turns that null into an error.
    val about = ViewBindings.findChildViewById<LinearLayout?>(root, id)
    // getResourceName turns the numeric ID back into its name, in the form package:id/about, so a
    // crash report shows which view is absent instead of a raw integer. Every lookup below repeats
    // this pattern, using the view it searched from.
    if (about == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    val id_1 = R.id.app_version
    val appVersion = ViewBindings.findChildViewById<TextView?>(root, id_1)
    if (appVersion == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_1)}")
    val id_2 = R.id.compare_button
    val compareButton = ViewBindings.findChildViewById<LinearLayout?>(root, id_2)
    if (compareButton == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_2)}")
    val id_3 = R.id.compare_button2
    val compareButton2 = ViewBindings.findChildViewById<LinearLayout?>(root, id_3)
    if (compareButton2 == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_3)}")
    val id_4 = R.id.compare_button2_line
    // Typed as plain View, so any view class is accepted at this ID; only the null check applies
    // to it.
    val compareButton2Line = ViewBindings.findChildViewById<View?>(root, id_4)
    if (compareButton2Line == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_4)}")
    val id_5 = R.id.contact_us
    val contactUs = ViewBindings.findChildViewById<LinearLayout?>(root, id_5)
    if (contactUs == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_5)}")
    val id_6 = R.id.contact_us_line
    val contactUsLine = ViewBindings.findChildViewById<View?>(root, id_6)
    if (contactUsLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_6)}")
    val id_7 = R.id.coupon_line
    val couponLine = ViewBindings.findChildViewById<View?>(root, id_7)
    if (couponLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_7)}")
    val id_8 = R.id.coupons
    val coupons = ViewBindings.findChildViewById<LinearLayout?>(root, id_8)
    if (coupons == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_8)}")
    val id_9 = R.id.delivery_point
    val deliveryPoint = ViewBindings.findChildViewById<LinearLayout?>(root, id_9)
    if (deliveryPoint == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_9)}")
    val id_10 = R.id.faq
    val faq = ViewBindings.findChildViewById<LinearLayout?>(root, id_10)
    if (faq == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_10)}")
    val id_11 = R.id.favourite
    val favourite = ViewBindings.findChildViewById<LinearLayout?>(root, id_11)
    if (favourite == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_11)}")
    val id_12 = R.id.favourite_line
    val favouriteLine = ViewBindings.findChildViewById<View?>(root, id_12)
    if (favouriteLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_12)}")
    val id_13 = R.id.feedback
    val feedback = ViewBindings.findChildViewById<TextView?>(root, id_13)
    if (feedback == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_13)}")
    val id_14 = R.id.language
    val language = ViewBindings.findChildViewById<LinearLayout?>(root, id_14)
    if (language == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_14)}")
    val id_15 = R.id.layout_balance
    // The included balance layout is fetched as a plain View first. Its own children are then
    // searched inside it rather than from root.
    val layoutBalance = ViewBindings.findChildViewById<View?>(root, id_15)
    if (layoutBalance == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_15)}")
    val id_16 = R.id.account_number
    // Searching inside layoutBalance limits the match to that include, so the same ID used
    // elsewhere on the screen cannot be picked up here. A child missing from the include is
    // reported through layoutBalance's Resources.
    val accountNumber = ViewBindings.findChildViewById<TextView?>(layoutBalance, id_16)
    if (accountNumber == null) throw NullPointerException("Missing required view with ID: ${layoutBalance.resources.getResourceName(id_16)}")
    val id_17 = R.id.balance
    val balance = ViewBindings.findChildViewById<TextView?>(layoutBalance, id_17)
    if (balance == null) throw NullPointerException("Missing required view with ID: ${layoutBalance.resources.getResourceName(id_17)}")
    val id_18 = R.id.balance_title
    val balanceTitle = ViewBindings.findChildViewById<TextView?>(layoutBalance, id_18)
    if (balanceTitle == null) throw NullPointerException("Missing required view with ID: ${layoutBalance.resources.getResourceName(id_18)}")
    val id_19 = R.id.ball
    val ball = ViewBindings.findChildViewById<TextView?>(layoutBalance, id_19)
    if (ball == null) throw NullPointerException("Missing required view with ID: ${layoutBalance.resources.getResourceName(id_19)}")
    val id_20 = R.id.ball_title
    val ballTitle = ViewBindings.findChildViewById<TextView?>(layoutBalance, id_20)
    if (ballTitle == null) throw NullPointerException("Missing required view with ID: ${layoutBalance.resources.getResourceName(id_20)}")
    val id_21 = R.id.fill_balance
    val fillBalance = ViewBindings.findChildViewById<TextView?>(layoutBalance, id_21)
    if (fillBalance == null) throw NullPointerException("Missing required view with ID: ${layoutBalance.resources.getResourceName(id_21)}")
    // The cast requires the balance include's root to be a LinearLayout; any other class throws
    // ClassCastException here. The nested binding receives that root and four of the children
    // found above, in the order of its constructor.
    val layoutBalanceBinding = LayoutBalanceBinding(layoutBalance as LinearLayout, accountNumber,
        balance, ball, fillBalance)
    val id_22 = R.id.layout_depends_token
    val layoutDependsToken = ViewBindings.findChildViewById<LinearLayout?>(root, id_22)
    if (layoutDependsToken == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_22)}")
    val id_23 = R.id.layout_edit_profile
    // layout_edit_profile and layout_edit_profile_plus contain the same child IDs (confirmed,
    // image_right_arrow, not_confirmed, profile_image, profile_name, profile_phone_number). Each
    // set must therefore be searched from its own include root, because a search from root would
    // return only the first match and both bindings would point at the same views.
    val layoutEditProfile = ViewBindings.findChildViewById<View?>(root, id_23)
    if (layoutEditProfile == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_23)}")
    val id_24 = R.id.confirmed
    val confirmed = ViewBindings.findChildViewById<TextView?>(layoutEditProfile, id_24)
    if (confirmed == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_24)}")
    val id_25 = R.id.el_yurt
    val elYurt = ViewBindings.findChildViewById<TextView?>(layoutEditProfile, id_25)
    if (elYurt == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_25)}")
    val id_26 = R.id.frame_profile_name
    val frameProfileName = ViewBindings.findChildViewById<FrameLayout?>(layoutEditProfile, id_26)
    if (frameProfileName == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_26)}")
    val id_27 = R.id.image_right_arrow
    val imageRightArrow = ViewBindings.findChildViewById<ImageView?>(layoutEditProfile, id_27)
    if (imageRightArrow == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_27)}")
    // The cast sits between lookups but does not change them, since the searches below still start
    // from layoutEditProfile. If the include's root is not a ConstraintLayout, ClassCastException
    // is thrown here, before not_confirmed is checked.
    val layoutEditProfileRoot = layoutEditProfile as ConstraintLayout
    val id_28 = R.id.not_confirmed
    val notConfirmed = ViewBindings.findChildViewById<TextView?>(layoutEditProfile, id_28)
    if (notConfirmed == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_28)}")
    val id_29 = R.id.profile_image
    val profileImage = ViewBindings.findChildViewById<ShapeableImageView?>(layoutEditProfile, id_29)
    if (profileImage == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_29)}")
    val id_30 = R.id.profile_name
    val profileName = ViewBindings.findChildViewById<MaterialTextView?>(layoutEditProfile, id_30)
    if (profileName == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_30)}")
    val id_31 = R.id.profile_phone_number
    val profilePhoneNumber = ViewBindings.findChildViewById<TextView?>(layoutEditProfile, id_31)
    if (profilePhoneNumber == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfile.resources.getResourceName(id_31)}")
    // The constructor takes the ConstraintLayout root followed by six child views. The arguments
    // are positional and several share the TextView type, so swapping two would still compile but
    // bind the wrong views.
    val layoutEditProfileBinding = LayoutEditProfileBinding(layoutEditProfileRoot, confirmed, elYurt,
        notConfirmed, profileImage, profileName,
        profilePhoneNumber)
    val id_32 = R.id.layout_edit_profile_plus
    val layoutEditProfilePlus = ViewBindings.findChildViewById<View?>(root, id_32)
    if (layoutEditProfilePlus == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_32)}")
    // id_33 holds the same R.id.confirmed value as id_24. It yields a different view only because
    // this search starts at layoutEditProfilePlus.
    val id_33 = R.id.confirmed
    val confirmed_1 = ViewBindings.findChildViewById<TextView?>(layoutEditProfilePlus, id_33)
    if (confirmed_1 == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfilePlus.resources.getResourceName(id_33)}")
    val id_34 = R.id.image_right_arrow
    val imageRightArrow_1 = ViewBindings.findChildViewById<ImageView?>(layoutEditProfilePlus, id_34)
    if (imageRightArrow_1 == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfilePlus.resources.getResourceName(id_34)}")
    // As with layout_edit_profile, the plus include must have a ConstraintLayout root, or this
    // cast throws.
    val layoutEditProfilePlusRoot = layoutEditProfilePlus as ConstraintLayout
    val id_35 = R.id.not_confirmed
    val notConfirmed_1 = ViewBindings.findChildViewById<TextView?>(layoutEditProfilePlus, id_35)
    if (notConfirmed_1 == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfilePlus.resources.getResourceName(id_35)}")
    val id_36 = R.id.profile_image
    val profileImage_1 = ViewBindings.findChildViewById<ShapeableImageView?>(layoutEditProfilePlus, id_36)
    if (profileImage_1 == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfilePlus.resources.getResourceName(id_36)}")
    val id_37 = R.id.profile_name
    val profileName_1 = ViewBindings.findChildViewById<MaterialTextView?>(layoutEditProfilePlus, id_37)
    if (profileName_1 == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfilePlus.resources.getResourceName(id_37)}")
    val id_38 = R.id.profile_phone_number
    val profilePhoneNumber_1 = ViewBindings.findChildViewById<TextView?>(layoutEditProfilePlus, id_38)
    if (profilePhoneNumber_1 == null) throw NullPointerException("Missing required view with ID: ${layoutEditProfilePlus.resources.getResourceName(id_38)}")
    // The plus include is wrapped in ChatFileLeftBinding. Its root is passed in both the first and
    // fourth positions, followed by the confirmed label, arrow image, not_confirmed label, profile
    // image, name and phone views found inside that include.
    val chatFileLeftBinding = ChatFileLeftBinding(layoutEditProfilePlusRoot, confirmed_1,
        imageRightArrow_1, layoutEditProfilePlusRoot, notConfirmed_1, profileImage_1, profileName_1,
        profilePhoneNumber_1)
    val id_39 = R.id.layout_log_out
    // Looked up as MaterialCardView. If the view with this ID has a different class, the null
    // check does not report it; the failure shows up as a ClassCastException instead.
    val layoutLogOut = ViewBindings.findChildViewById<MaterialCardView?>(root, id_39)
    if (layoutLogOut == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_39)}")
    val id_40 = R.id.layout_login
    val layoutLogin = ViewBindings.findChildViewById<LinearLayout?>(root, id_40)
    if (layoutLogin == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_40)}")
    val id_41 = R.id.layout_unauth_header
    val layoutUnauthHeader = ViewBindings.findChildViewById<LinearLayout?>(root, id_41)
    if (layoutUnauthHeader == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_41)}")
    val id_42 = R.id.layout_verification
    val layoutVerification = ViewBindings.findChildViewById<MaterialCardView?>(root, id_42)
    if (layoutVerification == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_42)}")
    val id_43 = R.id.levels
    val levels = ViewBindings.findChildViewById<LinearLayout?>(root, id_43)
    if (levels == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_43)}")
    val id_44 = R.id.levels_line
    val levelsLine = ViewBindings.findChildViewById<View?>(root, id_44)
    if (levelsLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_44)}")
    val id_45 = R.id.log_out
    val logOut = ViewBindings.findChildViewById<TextView?>(root, id_45)
    if (logOut == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_45)}")
    val id_46 = R.id.login
    val login = ViewBindings.findChildViewById<AppCompatButton?>(root, id_46)
    // The login button must be an AppCompatButton, or a subclass of it, for this typed lookup to
    // hold.
    if (login == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_46)}")
    val id_47 = R.id.my_addresses
    val myAddresses = ViewBindings.findChildViewById<LinearLayout?>(root, id_47)
    if (myAddresses == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_47)}")
    val id_48 = R.id.my_cards
    val myCards = ViewBindings.findChildViewById<LinearLayout?>(root, id_48)
    if (myCards == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_48)}")
    val id_49 = R.id.my_cards_line
    val myCardsLine = ViewBindings.findChildViewById<View?>(root, id_49)
    if (myCardsLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_49)}")
    val id_50 = R.id.my_reviews
    val myReviews = ViewBindings.findChildViewById<LinearLayout?>(root, id_50)
    if (myReviews == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_50)}")
    val id_51 = R.id.nested
    val nested = ViewBindings.findChildViewById<NestedScrollView?>(root, id_51)
    if (nested == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_51)}")
    val id_52 = R.id.notification
    val notification = ViewBindings.findChildViewById<LinearLayout?>(root, id_52)
    if (notification == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_52)}")
    val id_53 = R.id.notification_line
    val notificationLine = ViewBindings.findChildViewById<View?>(root, id_53)
    if (notificationLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_53)}")
    val id_54 = R.id.order_status
    val orderStatus = ViewBindings.findChildViewById<LinearLayout?>(root, id_54)
    if (orderStatus == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_54)}")
    val id_55 = R.id.order_status_line
    val orderStatusLine = ViewBindings.findChildViewById<View?>(root, id_55)
    if (orderStatusLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_55)}")
    val id_56 = R.id.orders
    val orders = ViewBindings.findChildViewById<LinearLayout?>(root, id_56)
    if (orders == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_56)}")
    val id_57 = R.id.orders_line
    val ordersLine = ViewBindings.findChildViewById<View?>(root, id_57)
    if (ordersLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_57)}")
    val id_58 = R.id.plus
    val plus = ViewBindings.findChildViewById<LinearLayout?>(root, id_58)
    if (plus == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_58)}")
    val id_59 = R.id.register
    val register = ViewBindings.findChildViewById<TextView?>(root, id_59)
    if (register == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_59)}")
    val id_60 = R.id.rv_tracking_orders
    // This method only locates the RecyclerView. It sets no adapter or layout manager, so code
    // that uses the binding has to configure the list before it shows any items.
    val rvTrackingOrders = ViewBindings.findChildViewById<RecyclerView?>(root, id_60)
    if (rvTrackingOrders == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_60)}")
    val id_61 = R.id.share
    val share = ViewBindings.findChildViewById<LinearLayout?>(root, id_61)
    if (share == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_61)}")
    val id_62 = R.id.title
    val title = ViewBindings.findChildViewById<TextView?>(root, id_62)
    if (title == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_62)}")
    val id_63 = R.id.toolbar
    val toolbar = ViewBindings.findChildViewById<FrameLayout?>(root, id_63)
    if (toolbar == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_63)}")
    val id_64 = R.id.trust
    val trust = ViewBindings.findChildViewById<LinearLayout?>(root, id_64)
    if (trust == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_64)}")
    val id_65 = R.id.trust_line
    val trustLine = ViewBindings.findChildViewById<View?>(root, id_65)
    if (trustLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_65)}")
    val id_66 = R.id.unAuthDelivery_point
    val unAuthDeliveryPoint = ViewBindings.findChildViewById<LinearLayout?>(root, id_66)
    if (unAuthDeliveryPoint == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_66)}")
    val id_67 = R.id.unAuthDelivery_point_line
    val unAuthDeliveryPointLine = ViewBindings.findChildViewById<View?>(root, id_67)
    if (unAuthDeliveryPointLine == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_67)}")
    val id_68 = R.id.user_manual
    val userManual = ViewBindings.findChildViewById<LinearLayout?>(root, id_68)
    if (userManual == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_68)}")
    val id_69 = R.id.verify_profile
    val verifyProfile = ViewBindings.findChildViewById<LinearLayout?>(root, id_69)
    if (verifyProfile == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id_69)}")
    // The layout's top-level view must be a LinearLayout. All arguments are positional, and many
    // share the LinearLayout or View type, so a wrong order compiles but assigns views to the
    // wrong properties. Any edit here must follow FragmentProfileBinding's parameter order, with
    // the three nested bindings in the order balance, edit profile, then the plus binding.
    return FragmentProfileBinding(root as LinearLayout, about, appVersion, compareButton, compareButton2,
        compareButton2Line, contactUs, couponLine, coupons, deliveryPoint, faq,
        favourite, feedback, language, layoutBalanceBinding, layoutDependsToken,
        layoutEditProfileBinding, chatFileLeftBinding, layoutLogOut, layoutLogin, layoutUnauthHeader,
        layoutVerification, levels, login, myAddresses, myCards,
        myReviews, notification, notificationLine, orderStatus, orders,
        plus, register, rvTrackingOrders, share, trust,
        unAuthDeliveryPoint, unAuthDeliveryPointLine)
  }
}
