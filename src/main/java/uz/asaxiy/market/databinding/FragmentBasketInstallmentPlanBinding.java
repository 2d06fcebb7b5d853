/*
 * Inflates fragment_basket_installment_plan detached and resolves every view through find, which
 * throws at once if an id is missing, so all fields are set once the constructor returns. The
 * installment calculator is an included layout: its view is found under its id and bound by its
 * own binding class.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_basket_installment_plan: the installment basket tab. */
public final class FragmentBasketInstallmentPlanBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final View frameLayout2;
  @NonNull public final CheckBox selectAll;
  @NonNull public final TextView deleteAll;
  @NonNull public final RecyclerView rvProducts;
  @NonNull public final View emptyBasketView;
  @NonNull public final View homePageBtn;
  @NonNull public final LayoutBasketInstallmentCalculatorBinding layoutInstallmentCalculator;
  @NonNull public final View emptyInstallmentCompany;
  @NonNull public final View bottomLayout;
  @NonNull public final TextView totalProduct;
  @NonNull public final TextView totalPrice;
  @NonNull public final TextView order;

  private FragmentBasketInstallmentPlanBinding(View root) {
    rootView = root;
    frameLayout2 = find(root, R.id.frame_layout2);
    // find takes its T from the field being assigned, so a view under select_all that is not a
    // CheckBox throws ClassCastException here.
    selectAll = find(root, R.id.select_all);
    deleteAll = find(root, R.id.delete_all);
    rvProducts = find(root, R.id.rv_products);
    emptyBasketView = find(root, R.id.empty_basket_view);
    homePageBtn = find(root, R.id.home_page_btn);
    layoutInstallmentCalculator = LayoutBasketInstallmentCalculatorBinding.bind(find(root, R.id.layout_installment_calculator));
    emptyInstallmentCompany = find(root, R.id.empty_installment_company);
    bottomLayout = find(root, R.id.bottom_layout);
    totalProduct = find(root, R.id.total_product);
    totalPrice = find(root, R.id.total_price);
    order = find(root, R.id.order);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketInstallmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentBasketInstallmentPlanBinding(inflater.inflate(R.layout.fragment_basket_installment_plan, null, false));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  static <T extends View> T find(View root, int id) {
    // findChildViewById searches the root's children and their subtrees, never the root itself.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message names the id as getResourceName returns it, for example
      // uz.asaxiy.market:id/rv_products.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
