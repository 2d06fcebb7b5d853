/*
 * Holds the inputs of the add-receiver form: full name, surname, masked phone number and the save
 * button. Views are looked up through the find helper that ItemBasketCheckoutBinding shares.
 * inflate builds the layout without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

import uz.asaxiy.market.R;

import static app.ui.binding.ItemBasketCheckoutBinding.find;

/** Binding of add_receiver: a new receiver's name, surname and phone. */
public final class AddReceiverBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final EditText fullName;
  @NonNull public final EditText subnameView;
  @NonNull public final MaskEditText phoneNumber;
  @NonNull public final View saveButton;

  /**
   * The root is stored as it is, without a cast, so any root view type works.
   */
  private AddReceiverBinding(View root) {
    this.root = root;
    fullName = find(root, R.id.full_name);
    subnameView = find(root, R.id.subname);
    phoneNumber = find(root, R.id.phone_number);
    saveButton = find(root, R.id.save_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AddReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached from any parent; the caller attaches it.
    return new AddReceiverBinding(inflater.inflate(R.layout.add_receiver, null, false));
  }
}
