/*
 * Inflates dialog_edit_address detached and exposes its edit and delete text views, so the caller
 * sets their click handlers and shows getRoot().
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of dialog_edit_address: an address's edit and delete actions. */
public final class DialogEditAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView edit;
  @NonNull
  public final TextView delete;

  private DialogEditAddressBinding(@NonNull View root) {
    rootView = root;
    // Both lookups use findViewById, so either field stays null if the layout lacks its id.
    edit = root.findViewById(R.id.edit);
    delete = root.findViewById(R.id.delete);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Only a detached inflate is offered; there is no bind for an already inflated view.
    return new DialogEditAddressBinding(inflater.inflate(R.layout.dialog_edit_address, null, false));
  }
}
