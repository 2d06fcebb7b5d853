/*
 * Gives the phone registration sheet's views typed fields. inflate builds the layout without a
 * parent, and the private constructor resolves every id once. Callers then read the fields and
 * attach getRoot themselves. Lookups happen only at construction, so views added later are not
 * seen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_registration (the phone registration sheet). */
public final class RegistrationBinding implements ViewBinding {
  public final View root;
  public final CheckBox checkbox;
  public final LinearLayout containerNumber;
  public final EditText fullName;
  public final ImageView google;
  public final LoadingBinding loader;
  public final TextView login;
  public final MaskEditText phoneNumber;
  public final Button signUpBtn;

  /**
   * findViewById returns null for an id missing from this layout, and that null stays in the final
   * field.
   */
  private RegistrationBinding(View root) {
    this.root = root;
    checkbox = root.findViewById(R.id.checkbox);
    containerNumber = root.findViewById(R.id.container_number);
    fullName = root.findViewById(R.id.full_name);
    google = root.findViewById(R.id.google);
    // The loader is an included layout, so its own binding is built over the view found under the
    // include's id.
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
    login = root.findViewById(R.id.login);
    phoneNumber = root.findViewById(R.id.phone_number);
    signUpBtn = root.findViewById(R.id.sign_up_btn);
  }

  public static RegistrationBinding inflate(LayoutInflater inflater) {
    return new RegistrationBinding(inflater.inflate(R.layout.fragment_registration, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
