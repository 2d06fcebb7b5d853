/*
 * Gives the e-mail registration sheet's views typed fields over a view inflated elsewhere: the
 * caller passes the layout's root to bind, which resolves each id once and keeps the root for
 * getRoot.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_registration_email (the e-mail registration sheet). */
public final class RegistrationEmailBinding implements ViewBinding {
  public final View root;
  public final CheckBox checkbox;
  public final EditText email;
  public final EditText fullName;
  public final LoadingBinding loader;
  public final TextView login;
  public final TextView loginViaPhone;
  public final EditText password;
  public final EditText passwordRepeat;
  public final Button signUpBtn;

  /**
   * Every field is set from the root given; an id absent under it leaves that field null.
   */
  private RegistrationEmailBinding(View root) {
    this.root = root;
    checkbox = root.findViewById(R.id.checkbox);
    email = root.findViewById(R.id.email);
    fullName = root.findViewById(R.id.full_name);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
    login = root.findViewById(R.id.login);
    loginViaPhone = root.findViewById(R.id.login_via_phone);
    password = root.findViewById(R.id.password);
    passwordRepeat = root.findViewById(R.id.password_repeat);
    signUpBtn = root.findViewById(R.id.sign_up_btn);
  }

  /**
   * Builds a new binding on each call, so binding the same root twice yields two independent
   * wrappers over the same views.
   */
  public static RegistrationEmailBinding bind(View root) {
    return new RegistrationEmailBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
