/*
 * Inflates the change-password layout with no parent and resolves its back and continue controls,
 * the two password fields and an included loading view, all once in the constructor. findViewById
 * returns null for an id the layout lacks, so such a field stays null instead of failing.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_change_password.
 */
public final class FragmentChangePasswordBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final EditText password;
  public final EditText passwordRepeat;
  public final View continueBtn;
  public final LoadingBinding loader;

  private FragmentChangePasswordBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    password = root.findViewById(R.id.password);
    passwordRepeat = root.findViewById(R.id.password_repeat);
    continueBtn = root.findViewById(R.id.continue_btn);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
    return new FragmentChangePasswordBinding(inflater.inflate(R.layout.fragment_change_password, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
