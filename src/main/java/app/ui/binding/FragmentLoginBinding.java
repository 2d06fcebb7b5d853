/*
 * Groups the login sheet's views: the number container, social buttons, forgot password and
 * sign-up texts, login button, email login frame, masked phone field, toolbar and a nested loading
 * binding. It has no inflate or bind method. Whoever finds the views passes them all to the public
 * constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

/** Binding of fragment_login (the phone login sheet); LoginBottomSheet looks its views up itself. */
public final class FragmentLoginBinding implements ViewBinding {
  public final FrameLayout root;
  public final LinearLayout containerNumber;
  public final ImageView facebook;
  public final TextView forgotPassword;
  public final ImageView google;
  public final LoadingBinding loader;
  public final AppCompatButton login;
  public final FrameLayout loginViaEmail;
  public final MaskEditText phoneNumber;
  public final TextView signUp;
  public final LinearLayout toolbar;

  /**
   * Arguments are stored as given, with no lookup or null check, so the caller is responsible for
   * matching each view to its parameter. root is what getRoot returns.
   */
  public FragmentLoginBinding(FrameLayout root, LinearLayout containerNumber, ImageView facebook,
      TextView forgotPassword, ImageView google, LoadingBinding loader, AppCompatButton login,
      FrameLayout loginViaEmail, MaskEditText phoneNumber, TextView signUp, LinearLayout toolbar) {
    this.root = root;
    this.containerNumber = containerNumber;
    this.facebook = facebook;
    this.forgotPassword = forgotPassword;
    this.google = google;
    this.loader = loader;
    this.login = login;
    this.loginViaEmail = loginViaEmail;
    this.phoneNumber = phoneNumber;
    this.signUp = signUp;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
