/*
 * Inflates fragment_single_order_installment_plan and resolves the back button, scroll container,
 * pay area, schedule list, loader and eleven text fields, all in the constructor. inflate is the
 * only entry point; there is no bind for a tree built elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_single_order_installment_plan: one contract, its schedule and the pay button. */
public final class FragmentSingleOrderInstallmentPlanBinding implements ViewBinding {
  public final View root;
  public final View backBtn, nested, payLayout, pay;
  public final LoadingBinding loader;
  public final RecyclerView rv;
  public final TextView orderTitle, status, createdAt, firstPayment, nextPayment, address, total, installment, paid,
      generalIndebtedness, cashback;

  /**
   * findViewById returns null for an absent id and no result is checked, so a layout edit that
   * drops an id shows up later as a null field, not here.
   */
  private FragmentSingleOrderInstallmentPlanBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    nested = root.findViewById(R.id.nested);
    payLayout = root.findViewById(R.id.pay_layout);
    pay = root.findViewById(R.id.pay);
    // The included layout's root is found by the loader id, and LoadingBinding.bind resolves that
    // layout's own children from it.
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
    rv = root.findViewById(R.id.rv);
    orderTitle = root.findViewById(R.id.order_title);
    status = root.findViewById(R.id.status);
    createdAt = root.findViewById(R.id.created_at);
    firstPayment = root.findViewById(R.id.first_payment);
    nextPayment = root.findViewById(R.id.next_payment);
    address = root.findViewById(R.id.address);
    total = root.findViewById(R.id.total);
    installment = root.findViewById(R.id.installment);
    paid = root.findViewById(R.id.paid);
    generalIndebtedness = root.findViewById(R.id.general_indebtedness);
    cashback = root.findViewById(R.id.cashback);
  }

  public static FragmentSingleOrderInstallmentPlanBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container at inflation time.
    return new FragmentSingleOrderInstallmentPlanBinding(
        inflater.inflate(R.layout.fragment_single_order_installment_plan, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
