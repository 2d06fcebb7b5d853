/*
 * Holds the payment sheet's views: plan and price texts, a card field, a check box, a progress
 * view and the pay button. inflate creates bottom_sheet_plus_payment with no parent, and the
 * private constructor looks up each child with findViewById. No other way to build an instance
 * exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import uz.asaxiy.market.R;

/** Binding of bottom_sheet_plus_payment: paying for a Plus plan. */
public final class PlusPaymentBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final TextView tvPlan;
  @NonNull public final TextView tvPrice;
  /**
   * As a MaterialAutoCompleteTextView, the card field can show a dropdown from an adapter as well
   * as accept typing.
   */
  @NonNull public final MaterialAutoCompleteTextView cardInput;
  @NonNull public final CheckBox checkbox;
  /**
   * progress is typed only as View, so showing or hiding it needs nothing more specific.
   */
  @NonNull public final View progress;
  @NonNull public final Button btnPay;

  private PlusPaymentBinding(View root) {
    rootView = root;
    tvPlan = root.findViewById(R.id.tv_plan);
    tvPrice = root.findViewById(R.id.tv_price);
    cardInput = root.findViewById(R.id.card_input);
    checkbox = root.findViewById(R.id.checkbox);
    progress = root.findViewById(R.id.progress);
    btnPay = root.findViewById(R.id.btn_pay);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without LayoutParams until the sheet places it.
    return new PlusPaymentBinding(inflater.inflate(R.layout.bottom_sheet_plus_payment, null, false));
  }
}
