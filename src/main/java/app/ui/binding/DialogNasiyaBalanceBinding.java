/*
 * Holds the views of the installment balance sheet: back button, amount text and input, and the
 * pay button. bind only wraps a view inflated somewhere else and looks each child up once by id.
 * The root stays private and is reached through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of dialog_nasiya_balance: the installment account's balance sheet, its amount and pay button. */
public final class DialogNasiyaBalanceBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach it only through the ViewBinding interface.
   */
  @NonNull private final View rootView;
  @NonNull public final View backBtn;
  @NonNull public final TextView tvAmount;
  @NonNull public final EditText amount;
  @NonNull public final View tvPayment;

  private DialogNasiyaBalanceBinding(@NonNull View root) {
    rootView = root;
    backBtn = root.findViewById(R.id.back_btn);
    tvAmount = root.findViewById(R.id.tv_amount);
    amount = root.findViewById(R.id.amount);
    tvPayment = root.findViewById(R.id.tv_payment);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Does no inflating; the caller owns the view and its parent.
   */
  @NonNull
  public static DialogNasiyaBalanceBinding bind(@NonNull View root) {
    return new DialogNasiyaBalanceBinding(root);
  }
}
