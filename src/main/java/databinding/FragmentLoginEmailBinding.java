/*
 * Wraps fragment_login_email and resolves its e-mail and password fields, the helper and label
 * texts, the login and switch-to-phone controls, and a nested loading block. inflate builds the
 * tree without a parent, and the private constructor resolves every view once; getRoot returns
 * that tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_login_email (the e-mail login sheet). */
public final class FragmentLoginEmailBinding implements ViewBinding {
  public final View root;
  public final EditText email;
  public final TextView helperText;
  public final TextView label;
  public final LoadingBinding loader;
  public final Button login;
  public final TextView loginViaPhone;
  public final EditText password;

  private FragmentLoginEmailBinding(View root) {
    this.root = root;
    email = root.findViewById(R.id.email);
    helperText = root.findViewById(R.id.helper_text);
    label = root.findViewById(R.id.label);
    // The loader is a nested binding built over the view with id loader, so its own children are
    // reached through it, not through fields of this class.
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
    login = root.findViewById(R.id.login);
    loginViaPhone = root.findViewById(R.id.login_via_phone);
    password = root.findViewById(R.id.password);
  }

  public static FragmentLoginEmailBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes wait until a host adds getRoot to a
    // container.
    return new FragmentLoginEmailBinding(inflater.inflate(R.layout.fragment_login_email, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
