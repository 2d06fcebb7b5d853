/*
 * Wraps the installment calculator block's two lists, the months and the companies. The
 * constructor finds both through FragmentBasketInstallmentPlanBinding.find on the root given to
 * bind. bind is the only factory, so the caller owns the inflated view.
 */
package uz.asaxiy.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of layout_basket_installment_calculator: the periods and the companies of the installment basket. */
public final class LayoutBasketInstallmentCalculatorBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final RecyclerView rvMonth;
  @NonNull public final RecyclerView rvCompany;

  /**
   * The root is stored as a plain View, so the layout's root type is never checked.
   */
  private LayoutBasketInstallmentCalculatorBinding(View root) {
    rootView = root;
    rvMonth = FragmentBasketInstallmentPlanBinding.find(root, R.id.rv_month);
    rvCompany = FragmentBasketInstallmentPlanBinding.find(root, R.id.rv_company);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasketInstallmentCalculatorBinding bind(@NonNull View root) {
    return new LayoutBasketInstallmentCalculatorBinding(root);
  }
}
