package uz.asaxiy.market.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.navigation.r_2
import app.ui.binding.DialogBinding
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import com.google.android.gms.internal.mlkit_vision_text_common.ke_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.Logger
import uz.asaxiy.market.R
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.ui.basket.standard.BasketAdapter
import uz.asaxiy.market.ui.home.products_by_category.OpenFilterCallback
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.products_by_category.adapters.Orientation
import uz.asaxiy.market.ui.home.products_by_category.filter.FilterFragment
import uz.asaxiy.market.ui.home.search.SearchFragment
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.home.story.StoryFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.categories.DynamicSubcategoryFragment
import uz.asaxiy.market.ui.home.HomeFragment
import uz.asaxiy.market.ui.home.personal_data.AddressDataFragment
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.cards.CardListFragment
import uz.asaxiy.market.ui.profile.coupon.CouponFragment
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterFragment
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileSingleCardFragment
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.plus.main.PlusFragment
import uz.asaxiy.market.ui.profile.plus.subscription.SubscriptionFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.register.RegistrationEmailBottomSheet
import uz.asaxiy.market.ui.start.introduction.ChooseLanguageFragment
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet

/** Shared click listener for many screens; [kind] selects the action performed on [target]. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The cast of target depends on kind; a target of the wrong type for its kind throws
     * ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 expects target to be a no-argument lambda.
            0 -> (target as () -> Unit).invoke()
            1 -> mb_2.k(target as CreateInstallmentPlanFragment).p()
            2 -> CreateInstallmentPlanFragmentNew.onBackPressed(target as CreateInstallmentPlanFragmentNew)
            3 -> {
                val adapter = target as BasketAdapter
                val listener = adapter.listener
                // With no listener attached the tap does nothing.
                if (listener != null) {
                    val selectedId = adapter.selectedId
                    var count = 0
                    // The quantity passed on is the sum of every item's count, not the number of
                    // rows; items with counts 2 and 3 give 5.
                    for (product in adapter.items()) {
                        count += product.count
                    }
                    listener.onCheckoutClick(count, selectedId)
                }
            }

            4 -> {
                val fragment = target as DynamicSubcategoryFragment
                val controller = mb_2.k(fragment)
                val bundle = Bundle()
                // The category id is sent as a one-element integer list under "categories", the
                // key the product list also reads for brands below.
                bundle.putIntegerArrayList("categories", ke_2.f(fragment.categoryId))
                bundle.putString("name", fragment.categoryName)
                // The subcategory title is pushed onto the breadcrumbs before navigating, so the
                // trail already holds it when the product list opens.
                BreadCrumbs.add(fragment.binding.titleText.text.toString())
                controller.m(R.id.productListByCategoryFragment, bundle, null)
            }

            5 -> mb_2.k(target as HomeFragment).m(R.id.basketFragment, null, null)
            6 -> AddressDataFragment.addPersonalInfo(target as AddressDataFragment)
            7 -> {
                val fragment = target as ProductListByCategoryFragment
                // Only the first category id is sent to the filter; a null categories list throws
                // here and an empty one throws on index 0.
                val categoryId = fragment.categories!![0]
                val filterFragment = FilterFragment()
                val bundle = Bundle()
                bundle.putInt("category_id", categoryId)
                // A missing price bound is sent as 0.
                bundle.putLong("min_price", fragment.minPrice ?: 0L)
                bundle.putLong("max_price", fragment.maxPrice ?: 0L)
                // The callback is passed in the arguments bundle, so it must stay Serializable.
                bundle.putSerializable("onBackToProductsFromFilter", OpenFilterCallback(fragment))
                filterFragment.arguments = bundle
                filterFragment.r(fragment.childFragmentManager, "FilterFragment")
            }

            8 -> {
                val fragment = target as FilterFragment
                val callback = fragment.onBackToProducts
                if (callback != null) {
                    val options = fragment.selectedOptions
                    var minPrice = 0L
                    // An empty or non-numeric price field is treated as 0 instead of failing the
                    // save.
                    try {
                        minPrice = fragment._binding!!.fromPrice.getTrimmedText().toLong()
                    } catch (e: NumberFormatException) {
                    }
                    var maxPrice = 0L
                    try {
                        maxPrice = fragment._binding!!.toPrice.getTrimmedText().toLong()
                    } catch (e: NumberFormatException) {
                    }
                    callback.onFilterDataSaved(options, minPrice, maxPrice)
                }
                // The filter is closed even when no callback is set, so nothing is saved in that
                // case.
                fragment.m(false, false)
            }

            9 -> {
                val fragment = target as SearchFragment
                val button: AppCompatImageButton
                val icon: Int
                // Tapping toggles between Gallery and Mosaic; any other orientation leaves the
                // list and the icon unchanged.
                when (fragment.orientation) {
                    Orientation.Gallery -> {
                        val orientation = Orientation.Mosaic
                        fragment.adapter.orientation = orientation
                        fragment.binding.recyclerView.layoutManager = fragment.managerGrid
                        fragment.orientation = orientation
                        // After the layout manager is swapped, the list is moved back to the saved
                        // scroll position so the switch keeps the user's place.
                        fragment.binding.recyclerView.a0(fragment.scrollPosition)
                        button = fragment.binding.orientationButton
                        icon = R.drawable.ic_column_mosaic
                    }

                    Orientation.Mosaic -> {
                        val orientation = Orientation.Gallery
                        fragment.adapter.orientation = orientation
                        fragment.binding.recyclerView.layoutManager = fragment.managerLinear
                        fragment.orientation = orientation
                        fragment.binding.recyclerView.a0(fragment.scrollPosition)
                        button = fragment.binding.orientationButton
                        icon = R.drawable.ic_column_gallery
                    }

                    else -> return
                }
                button.setImageResource(icon)
            }

            10 -> {
                val fragment = target as SingleProductFragment
                // If the brand has not been loaded yet, the tap is ignored, since reading brand
                // would fail.
                if (fragment.isBrandInitialized()) {
                    val controller = mb_2.k(fragment)
                    val bundle = Bundle()
                    bundle.putIntegerArrayList("brands", ke_2.f(fragment.brand.id))
                    bundle.putString("name", fragment.brand.name)
                    controller.m(R.id.productListByCategoryFragment, bundle, null)
                }
            }

            11 -> {
                val fragment = target as StoryFragment
                Logger.log("story: " + fragment.story)
                val story = fragment.story
                // Story type 10 opens the product screen, and type 30 and every other type open
                // the story URL in an external viewer.
                if (story != null && story.type == 10) {
                    val current = fragment.story
                    if (current != null) {
                        // These nav options pop back to the home fragment, not inclusive, so
                        // returning from the product skips the story.
                        val navOptions = r_2(false, false, R.id.homeFragment, false, false, -1, -1, -1, -1)
                        val controller = mb_2.k(fragment)
                        val bundle = Bundle()
                        bundle.putInt("id", current.productId)
                        controller.m(R.id.singleProductFragment, bundle, navOptions)
                    }
                } else {
                    val other = fragment.story
                    if (other != null && other.type == 30) {
                        Logger.log("openUrl")
                        // If story becomes null here, Uri.parse gets null and throws.
                        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fragment.story?.url)))
                    } else {
                        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fragment.story?.url)))
                    }
                }
            }

            12 -> mb_2.k(target as NasiyaFragment).m(R.id.cardListFragment, null, null)
            13 -> (target as BottomSheetDialog).cancel()
            14 -> (target as AddMyAddressFragment).l()
            15 -> mb_2.k(target as CardListFragment).m(R.id.cardDataFragment, null, null)
            16 -> mb_2.k(target as CouponFragment).p()
            17 -> {
                val fragment = target as EditProfileFragment
                val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val binding = DialogBinding.inflateSheet(fragment.layoutInflater)
                dialog.setContentView(binding.rootContainer as LinearLayout)
                dialog.show()
                // The first sheet button gets handler 13 and the second handler 8, and each gets
                // both the fragment and the dialog.
                binding.primaryView.setOnClickListener(com.skydoves.balloon.b_2(13, fragment, dialog))
                (binding.secondaryView as TextView).setOnClickListener(com.skydoves.balloon.c_2(8, fragment, dialog))
            }

            18 -> (target as HelpCenterFragment).binding.recyclerView.c0(0)
            19 -> mb_2.k(target as IdentificationFragment).m(R.id.changePhoneNumberFragment, null, null)
            20 -> mb_2.k(target as ProfileSingleCardFragment).p()
            21 -> mb_2.k(target as MyReviewsFragment).p()
            22 -> {
                val fragment = target as RateProductFragment
                // Request type 2 is set before the permission check so the result handler can tell
                // which action asked for it.
                fragment.requestType = 2
                fragment.permissions()
            }

            23 -> mb_2.k(target as PlusFragment).p()
            24 -> mb_2.k(target as SubscriptionFragment).p()
            25 -> {
                val sheet = target as LoginEmailBottomSheet
                // The registration sheet is shown before the login sheet is dismissed, and both
                // use the parent manager so the new sheet is not removed with the old one.
                RegistrationEmailBottomSheet()
                    .r(sheet.parentFragmentManager, RegistrationEmailBottomSheet::class.java.simpleName)
                sheet.l()
            }

            26 -> {
                val sheet = target as RegistrationEmailBottomSheet
                // The same swap as kind 25, going the other way, from registration back to login.
                LoginEmailBottomSheet()
                    .r(sheet.parentFragmentManager, LoginEmailBottomSheet::class.java.simpleName)
                sheet.l()
            }

            27 -> ChooseLanguageFragment.next(target as ChooseLanguageFragment)
            else -> (target as VerificationBottomSheet).onBackPressed()
        }
    }
}
