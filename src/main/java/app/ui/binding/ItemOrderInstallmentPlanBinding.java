/*
 * Inflates one installment contract row and resolves its seven texts: date, payment id, total,
 * paid, general indebtedness, cashback and status. The lookups are unchecked, so a layout lacking
 * an id leaves that field null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of item_order_installment_plan: one installment contract in a list. */
public final class ItemOrderInstallmentPlanBinding implements ViewBinding {
  public final View root;
  /**
   * All seven are TextView, so each view under these ids must be a TextView or a subclass, or its
   * assignment throws ClassCastException.
   */
  public final TextView date, payId, total, paid, generalIndebtedness, cashback, status;

  private ItemOrderInstallmentPlanBinding(View root) {
    this.root = root;
    date = root.findViewById(R.id.date);
    payId = root.findViewById(R.id.pay_id);
    total = root.findViewById(R.id.total);
    paid = root.findViewById(R.id.paid);
    generalIndebtedness = root.findViewById(R.id.general_indebtedness);
    cashback = root.findViewById(R.id.cashback);
    status = root.findViewById(R.id.status);
  }

  public static ItemOrderInstallmentPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.item_order_installment_plan, parent, false);
    // The row is added to the parent only when attach is true and a parent was given; otherwise it
    // is returned detached.
    if (attach && parent != null) parent.addView(root);
    return new ItemOrderInstallmentPlanBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
