/*
 * Inflates dialog_force_update detached and checks that the update button exists before building
 * the binding, so both getRoot() and buttonUpdate are non-null.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of dialog_force_update: the update sheet and its button. */
public final class DialogForceUpdateBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final View buttonUpdate;

  private DialogForceUpdateBinding(@NonNull View rootView, @NonNull View buttonUpdate) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_force_update, null, false);
    // findChildViewById searches the root's children and their subtrees, never the root itself.
    View buttonUpdate = ViewBindings.findChildViewById(root, R.id.button_update);
    if (buttonUpdate == null) {
      // A missing button stops inflate with a NullPointerException naming the id as
      // getResourceName gives it, such as uz.asaxiy.market:id/button_update, rather than leaving a
      // null field.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.button_update)));
    }
    return new DialogForceUpdateBinding(root, buttonUpdate);
  }
}
