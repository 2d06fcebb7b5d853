/*
 * Gives the password-reset sheet's views typed fields: inflate builds the layout without a parent,
 * and the constructor looks up the e-mail field, the included loader and the submit button once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_reset_password: the e-mail field and its submit button. */
public final class ResetPasswordBinding implements ViewBinding {
  public final View root;
  public final EditText email;
  public final LoadingBinding loader;
  public final Button login;

  private ResetPasswordBinding(View root) {
    this.root = root;
    email = root.findViewById(R.id.email);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
    login = root.findViewById(R.id.login);
  }

  /**
   * Passing no parent means nothing is attached here; whoever shows the sheet adds getRoot to its
   * own container.
   */
  public static ResetPasswordBinding inflate(LayoutInflater inflater) {
    return new ResetPasswordBinding(inflater.inflate(R.layout.fragment_reset_password, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
