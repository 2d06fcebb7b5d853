/*
 * Holds the profile tab's views: menu rows, separator views, the login and register controls, the
 * log-out and verification cards, the tracking-order list and three nested bindings. Unlike the
 * other bindings here, it has no inflate or bind of its own. A caller resolves every view and
 * hands them to the public constructor, which only stores them. getRoot returns the rootView
 * argument, so the tree shown is whatever that caller passed in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ChatFileLeftBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_profile, the profile tab (built by ProfileFragmentBindingInflater); the
 * Plus user card is held by the shared ChatFileLeftBinding type.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Public, so callers can reach the root both directly with its LinearLayout type and through
   * getRoot as a plain View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout compareButton;

  @NonNull
  public final LinearLayout compareButton2;

  /**
   * compareButton2Line, couponLine, notificationLine and unAuthDeliveryPointLine are typed as
   * plain View, so any view class in the layout fits them; callers can only toggle them as generic
   * views.
   */
  @NonNull
  public final View compareButton2Line;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final View couponLine;

  @NonNull
  public final LinearLayout coupons;

  @NonNull
  public final LinearLayout deliveryPoint;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final LinearLayout favourite;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final LinearLayout language;

  /**
   * layoutBalance, layoutEditProfile and layoutEditProfilePlus are binding objects, not views, so
   * callers reach their children through them; they must already exist when the constructor runs,
   * since it takes them ready-made.
   */
  @NonNull
  public final LayoutBalanceBinding layoutBalance;

  @NonNull
  public final LinearLayout layoutDependsToken;

  @NonNull
  public final LayoutEditProfileBinding layoutEditProfile;

  @NonNull
  public final ChatFileLeftBinding layoutEditProfilePlus;

  /**
   * layoutLogOut and layoutVerification are MaterialCardView, so the views passed for them must be
   * that Material Components class.
   */
  @NonNull
  public final MaterialCardView layoutLogOut;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutUnauthHeader;

  @NonNull
  public final MaterialCardView layoutVerification;

  @NonNull
  public final LinearLayout levels;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final LinearLayout myAddresses;

  @NonNull
  public final LinearLayout myCards;

  @NonNull
  public final LinearLayout myReviews;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final View notificationLine;

  @NonNull
  public final LinearLayout orderStatus;

  @NonNull
  public final LinearLayout orders;

  @NonNull
  public final LinearLayout plus;

  @NonNull
  public final TextView register;

  /**
   * Only the list view is held; nothing here sets its adapter or layout manager, so the caller
   * must attach both before rows appear.
   */
  @NonNull
  public final RecyclerView rvTrackingOrders;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout trust;

  @NonNull
  public final LinearLayout unAuthDeliveryPoint;

  @NonNull
  public final View unAuthDeliveryPointLine;

  public FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout about,
      @NonNull TextView appVersion,
      @NonNull LinearLayout compareButton,
      @NonNull LinearLayout compareButton2,
      @NonNull View compareButton2Line,
      @NonNull LinearLayout contactUs,
      @NonNull View couponLine,
      @NonNull LinearLayout coupons,
      @NonNull LinearLayout deliveryPoint,
      @NonNull LinearLayout faq,
      @NonNull LinearLayout favourite,
      @NonNull TextView feedback,
      @NonNull LinearLayout language,
      @NonNull LayoutBalanceBinding layoutBalance,
      @NonNull LinearLayout layoutDependsToken,
      @NonNull LayoutEditProfileBinding layoutEditProfile,
      @NonNull ChatFileLeftBinding layoutEditProfilePlus,
      @NonNull MaterialCardView layoutLogOut,
      @NonNull LinearLayout layoutLogin,
      @NonNull LinearLayout layoutUnauthHeader,
      @NonNull MaterialCardView layoutVerification,
      @NonNull LinearLayout levels,
      @NonNull AppCompatButton login,
      @NonNull LinearLayout myAddresses,
      @NonNull LinearLayout myCards,
      @NonNull LinearLayout myReviews,
      @NonNull LinearLayout notification,
      @NonNull View notificationLine,
      @NonNull LinearLayout orderStatus,
      @NonNull LinearLayout orders,
      @NonNull LinearLayout plus,
      @NonNull TextView register,
      @NonNull RecyclerView rvTrackingOrders,
      @NonNull LinearLayout share,
      @NonNull LinearLayout trust,
      @NonNull LinearLayout unAuthDeliveryPoint,
      @NonNull View unAuthDeliveryPointLine) {
    // Stores each argument exactly as given; no lookup, cast or null check happens here, so a
    // wrong or null view surfaces only when a caller uses that field.
    this.rootView = rootView;
    this.about = about;
    this.appVersion = appVersion;
    this.compareButton = compareButton;
    this.compareButton2 = compareButton2;
    this.compareButton2Line = compareButton2Line;
    this.contactUs = contactUs;
    this.couponLine = couponLine;
    this.coupons = coupons;
    this.deliveryPoint = deliveryPoint;
    this.faq = faq;
    this.favourite = favourite;
    this.feedback = feedback;
    this.language = language;
    this.layoutBalance = layoutBalance;
    this.layoutDependsToken = layoutDependsToken;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutEditProfilePlus = layoutEditProfilePlus;
    this.layoutLogOut = layoutLogOut;
    this.layoutLogin = layoutLogin;
    this.layoutUnauthHeader = layoutUnauthHeader;
    this.layoutVerification = layoutVerification;
    this.levels = levels;
    this.login = login;
    this.myAddresses = myAddresses;
    this.myCards = myCards;
    this.myReviews = myReviews;
    this.notification = notification;
    this.notificationLine = notificationLine;
    this.orderStatus = orderStatus;
    this.orders = orders;
    this.plus = plus;
    this.register = register;
    this.rvTrackingOrders = rvTrackingOrders;
    this.share = share;
    this.trust = trust;
    this.unAuthDeliveryPoint = unAuthDeliveryPoint;
    this.unAuthDeliveryPointLine = unAuthDeliveryPointLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView argument unchanged, so the shown tree and the fields stay the same
    // objects.
    return rootView;
  }
}
