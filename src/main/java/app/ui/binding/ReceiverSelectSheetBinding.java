/*
 * Holds the receiver sheet's two MaterialRadioButtons and the add button, all resolved in the
 * constructor through ItemBasketCheckoutBinding's find. Instances come only from bind, which wraps
 * an already inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import uz.asaxiy.market.R;

import static app.ui.binding.ItemBasketCheckoutBinding.find;

/** Binding of receiver_select_sheet: the order's two receivers and the button adding another. */
public final class ReceiverSelectSheetBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final MaterialRadioButton firstPerson;
  @NonNull public final MaterialRadioButton secondPerson;
  @NonNull public final View addNewButton;

  private ReceiverSelectSheetBinding(View root) {
    this.root = root;
    // All lookups happen in the constructor, so bind only wraps it.
    firstPerson = find(root, R.id.first_person);
    secondPerson = find(root, R.id.second_person);
    addNewButton = find(root, R.id.add_new_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is kept as a View and never cast, so the layout's root type is not constrained.
    return root;
  }

  @NonNull
  public static ReceiverSelectSheetBinding bind(@NonNull View root) {
    return new ReceiverSelectSheetBinding(root);
  }
}
