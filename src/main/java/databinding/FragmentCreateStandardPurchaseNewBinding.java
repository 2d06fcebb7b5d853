/*
 * Binds the standard checkout layout. The constructor resolves every view with the find helper
 * shared from the installment binding, so an absent id aborts construction with a
 * NullPointerException naming it. Each delivery section is wrapped in a small nested binding that
 * looks up its own ids under that section's root. Several public fields are aliases of others and
 * refer to the same view objects, so a change made through one shows through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

import uz.asaxiy.market.R;

import static databinding.FragmentCreateInstallmentPlanBinding.find;

/**
 * Binding of fragment_create_standard_purchase_new: the standard checkout. Its three delivery
 * sections: header (a pickup point), content (a courier to a typed address), footer (the saved
 * home address).
 */
public final class FragmentCreateStandardPurchaseNewBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final View receiver;
  @NonNull public final TextView thirdValueView;
  @NonNull public final TextView fourthValueView;
  @NonNull public final View layoutPhoneNumber;
  /** The phone field, as the receiver's observer names it. */
  @NonNull public final View bottomContainer;
  @NonNull public final MaskEditText maskedInput;
  @NonNull public final TextView region;
  @NonNull public final TextView thirdLabel;
  @NonNull public final View topContainer;
  @NonNull public final View layoutDeliveryType;
  @NonNull public final TextView captionView;
  @NonNull public final Header headerBinding;
  @NonNull public final Content contentBinding;
  @NonNull public final Footer footerBinding;
  @NonNull public final AddressHome layoutAddressHome;
  /**
   * Not a separate view tree: it reads views from the same root as contentBinding.
   */
  @NonNull public final AddressYandex layoutAddressYandex;
  @NonNull public final View btnSubmit;
  @NonNull public final View btnAddAddress;
  @NonNull public final View btnRegionSelect;
  @NonNull public final View fragCheckoutDeliveryRegionSubtitle;
  @NonNull public final View btnDeliverySubmit;
  @NonNull public final RecyclerView fragmentCheckoutProductList;
  @NonNull public final RecyclerView fragCheckoutPaymentList;
  /** The payment type list, as the payer listener names it. */
  @NonNull public final RecyclerView firstRecyclerView;
  @NonNull public final TextView couponInput;
  @NonNull public final EditText etCoupon;
  @NonNull public final EditText noteEt;
  @NonNull public final TextView productsPrice;
  @NonNull public final TextView deliveryPrice;
  @NonNull public final TextView couponPriceTitle;
  @NonNull public final TextView couponPrice;
  @NonNull public final TextView totalPrice;
  @NonNull public final View continueBtn;
  @NonNull public final View continueProgress;

  /**
   * Assignments run top to bottom, and the first absent id throws, so fields below it are never
   * looked up. The order also matters because some fields copy ones assigned earlier.
   */
  private FragmentCreateStandardPurchaseNewBinding(View root) {
    rootView = root;
    receiver = find(root, R.id.receiver);
    thirdValueView = find(root, R.id.third_value_view);
    fourthValueView = find(root, R.id.fourth_value_view);
    layoutPhoneNumber = find(root, R.id.layout_phone_number);
    // Alias of layoutPhoneNumber. Java forbids reading a blank final field before it is assigned,
    // so this line must stay after the one above.
    bottomContainer = layoutPhoneNumber;
    maskedInput = find(root, R.id.masked_input);
    region = find(root, R.id.region);
    thirdLabel = find(root, R.id.third_label);
    topContainer = find(root, R.id.top_container);
    layoutDeliveryType = find(root, R.id.layout_delivery_type);
    captionView = find(root, R.id.caption_view);
    // Each section root is found under the screen root, then its section binding resolves that
    // section's children only beneath it.
    headerBinding = new Header(find(root, R.id.layout_delivery_point));
    contentBinding = new Content(find(root, R.id.layout_address_yandex));
    footerBinding = new Footer(find(root, R.id.layout_address_main));
    layoutAddressHome = new AddressHome(find(root, R.id.layout_address_home));
    // Reuses the content section's root, so contentBinding must be set first. Its region and
    // contentBinding.homeCity both resolve courier_city under that root and so are the same
    // TextView.
    layoutAddressYandex = new AddressYandex(contentBinding.rootView);
    btnSubmit = find(root, R.id.btn_submit);
    btnAddAddress = find(root, R.id.btn_add_address);
    btnRegionSelect = find(root, R.id.btn_region_select);
    fragCheckoutDeliveryRegionSubtitle = find(root, R.id.frag_checkout_delivery_region_subtitle);
    btnDeliverySubmit = find(root, R.id.btn_delivery_submit);
    fragmentCheckoutProductList = find(root, R.id.fragment_checkout_product_list);
    fragCheckoutPaymentList = find(root, R.id.frag_checkout_payment_list);
    // Alias of fragCheckoutPaymentList, assigned after it for the same reason as bottomContainer.
    firstRecyclerView = fragCheckoutPaymentList;
    couponInput = find(root, R.id.coupon_input);
    etCoupon = find(root, R.id.et_coupon);
    noteEt = find(root, R.id.note_et);
    productsPrice = find(root, R.id.products_price);
    deliveryPrice = find(root, R.id.delivery_price);
    couponPriceTitle = find(root, R.id.coupon_price_title);
    couponPrice = find(root, R.id.coupon_price);
    totalPrice = find(root, R.id.total_price);
    continueBtn = find(root, R.id.continue_btn);
    continueProgress = find(root, R.id.continue_progress);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateStandardPurchaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root comes back detached; this class has no bind or
    // attaching overload.
    return new FragmentCreateStandardPurchaseNewBinding(
        inflater.inflate(R.layout.fragment_create_standard_purchase_new, null, false));
  }

  /** The pickup point section: the chosen point and the buttons to choose one. */
  public static final class Header implements ViewBinding {
    /**
     * Holds the layout_delivery_point view found by the outer constructor.
     */
    @NonNull public final View rootView;
    @NonNull public final TextView homeCity;
    @NonNull public final TextView homeDistrict;
    @NonNull public final TextView changeAddress;
    @NonNull public final TextView changeAddressText;
    @NonNull public final TextView deliveryPointView;
    @NonNull public final TextView addressText;
    @NonNull public final TextView phoneText;
    @NonNull public final TextView workHoursText;
    @NonNull public final View additionalInfoLayout;

    /**
     * The field names match the other sections, but the ids are the pickup point's: homeCity reads
     * point_city, changeAddress reads point_from_list and changeAddressText reads point_on_map.
     */
    Header(View root) {
      rootView = root;
      homeCity = find(root, R.id.point_city);
      homeDistrict = find(root, R.id.point_district);
      changeAddress = find(root, R.id.point_from_list);
      changeAddressText = find(root, R.id.point_on_map);
      deliveryPointView = find(root, R.id.point_name);
      addressText = find(root, R.id.point_address);
      phoneText = find(root, R.id.point_phone);
      workHoursText = find(root, R.id.point_hours);
      additionalInfoLayout = find(root, R.id.point_info);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The courier section: the city and the typed address. */
  public static final class Content implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView homeCity;
    @NonNull public final TextView homeDistrict;

    /**
     * Only the city and district are bound here; the typed address field of the same section is
     * reached through the separate address-fields binding built on this root.
     */
    Content(View root) {
      rootView = root;
      homeCity = find(root, R.id.courier_city);
      homeDistrict = find(root, R.id.courier_district);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The courier section's address fields, as the order reads them. */
  public static final class AddressYandex {
    @NonNull public final EditText address;
    @NonNull public final TextView region;

    /**
     * Holds no root of its own and does not implement ViewBinding. It is built from the content
     * section's root, so both objects see one view tree.
     */
    AddressYandex(View root) {
      address = find(root, R.id.courier_address);
      region = find(root, R.id.courier_city);
    }
  }

  /** The home address section: the saved main address or another one chosen. */
  public static final class Footer implements ViewBinding {
    /**
     * Holds the layout_address_main view found by the outer constructor.
     */
    @NonNull public final View rootView;
    @NonNull public final View layoutAddress;
    @NonNull public final TextView fullAddress;
    @NonNull public final TextView homeRegion;
    @NonNull public final TextView city;
    @NonNull public final TextView homeDistrict;
    @NonNull public final View changeAddress;
    /** The home address typed in by hand, shown when no address is saved. */
    @NonNull public final View layoutInputAddress;

    /**
     * Looks up layout_address_home only beneath this section, the same id the outer
     * layoutAddressHome resolves from the screen root.
     */
    Footer(View root) {
      rootView = root;
      layoutAddress = find(root, R.id.layout_address);
      fullAddress = find(root, R.id.main_full_address);
      homeRegion = find(root, R.id.main_region);
      city = find(root, R.id.main_city);
      homeDistrict = find(root, R.id.main_district);
      changeAddress = find(root, R.id.main_change);
      layoutInputAddress = find(root, R.id.layout_address_home);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The home address typed in by hand and its city. */
  public static final class AddressHome implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView city;
    @NonNull public final EditText address;

    /**
     * The root comes from find(root, layout_address_home) on the screen root; city and address
     * then resolve under it as home_city and home_address.
     */
    AddressHome(View root) {
      rootView = root;
      city = find(root, R.id.home_city);
      address = find(root, R.id.home_address);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
