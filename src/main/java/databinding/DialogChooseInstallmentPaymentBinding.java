/*
 * Binds the installment payment dialog layout. inflate inflates it with no parent, and the
 * constructor looks up the total, the list and the continue view by id under the returned root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of dialog_choose_installment_payment: a contract's pay chooser, the sum, the payers and continue. */
public final class DialogChooseInstallmentPaymentBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView totalPrice;
  @NonNull public final RecyclerView rv;
  @NonNull public final View continueBtn;

  /**
   * Private, so bindings are only made by inflate.
   */
  private DialogChooseInstallmentPaymentBinding(@NonNull View root) {
    rootView = root;
    totalPrice = root.findViewById(R.id.total_price);
    rv = root.findViewById(R.id.rv);
    continueBtn = root.findViewById(R.id.continue_btn);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseInstallmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached, and getRoot returns that same view.
    return new DialogChooseInstallmentPaymentBinding(
        inflater.inflate(R.layout.dialog_choose_installment_payment, null, false));
  }
}
