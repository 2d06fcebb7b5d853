/*
 * Binds the installment checkout layout. The private constructor resolves each view through find,
 * which throws on an absent id, so a finished binding never holds a null field. The delivery
 * address row is wrapped in a nested binding that resolves its own city view under that row's
 * root. find is static and package-visible, so other bindings in this package reuse it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_create_installment_plan: the installment checkout. */
public final class FragmentCreateInstallmentPlanBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final TextView userName;
  @NonNull public final View layoutPhoneNumber;
  @NonNull public final EditText userPhone;
  @NonNull public final RecyclerView rvProducts;
  @NonNull public final View consLayoutPassport;
  @NonNull public final EditText passportSeria;
  @NonNull public final EditText passportNumber;
  @NonNull public final EditText birthday;
  @NonNull public final View btnTakeImages;
  @NonNull public final TextView region;
  @NonNull public final TextView deliveryCity;
  @NonNull public final LayoutAddressHomeBinding layoutAddressHome;
  @NonNull public final TextView installmentMonthly;
  @NonNull public final TextView shippingPrice;
  @NonNull public final TextView priceTotal;
  @NonNull public final TextView total;
  @NonNull public final CheckBox checkboxTerms;
  @NonNull public final View checkOut;
  @NonNull public final View acceptButton;
  @NonNull public final View checkOutProgress;

  /**
   * Views are looked up in field order, and the first missing id aborts construction with an
   * exception naming it. For example, a layout lacking user_phone fails there, and rv_products is
   * never looked up.
   */
  private FragmentCreateInstallmentPlanBinding(View root) {
    rootView = root;
    userName = find(root, R.id.user_name);
    layoutPhoneNumber = find(root, R.id.layout_phone_number);
    userPhone = find(root, R.id.user_phone);
    rvProducts = find(root, R.id.rv_products);
    consLayoutPassport = find(root, R.id.cons_layout_passport);
    passportSeria = find(root, R.id.passport_seria);
    passportNumber = find(root, R.id.passport_number);
    birthday = find(root, R.id.birthday);
    btnTakeImages = find(root, R.id.btn_take_images);
    region = find(root, R.id.region);
    deliveryCity = find(root, R.id.delivery_city);
    // The row's root is found under the screen root; the nested binding then searches only beneath
    // that row for city.
    layoutAddressHome = new LayoutAddressHomeBinding(find(root, R.id.layout_address_home));
    installmentMonthly = find(root, R.id.installment_monthly);
    shippingPrice = find(root, R.id.shipping_price);
    priceTotal = find(root, R.id.price_total);
    total = find(root, R.id.total);
    checkboxTerms = find(root, R.id.checkbox_terms);
    checkOut = find(root, R.id.check_out);
    acceptButton = find(root, R.id.accept_button);
    checkOutProgress = find(root, R.id.check_out_progress);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateInstallmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root comes back detached.
    return new FragmentCreateInstallmentPlanBinding(inflater.inflate(R.layout.fragment_create_installment_plan, null, false));
  }

  /** Binding of layout_address_home: the delivery address row. */
  public static final class LayoutAddressHomeBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView city;

    /**
     * Package-private, so only code in this package creates it; like the outer class, it throws if
     * city is absent.
     */
    LayoutAddressHomeBinding(View root) {
      rootView = root;
      city = find(root, R.id.city);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  static <T extends View> T find(View root, int id) {
    // T comes from the caller's target type, so a view of the wrong type is not caught here; it
    // fails with ClassCastException where the caller stores it.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
