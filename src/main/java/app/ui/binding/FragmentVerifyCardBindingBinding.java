/*
 * Inflates the card verification layout and resolves its message, countdown, code input,
 * navigation and resend views once. The nested loader view is wrapped through LoadingBinding.bind,
 * so its own children are reached through loader rather than from this root. Callers inflate
 * first, then read the fields and attach getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_verify_card_binding: the bank's SMS code for a card, with the resend countdown. */
public final class FragmentVerifyCardBindingBinding implements ViewBinding {
  public final View root;
  public final TextView message, timer;
  public final EditText verificationCode;
  /**
   * resend, resendButton and resendTimeLayout are three separate views, so changing the visibility
   * of one leaves the others as they were.
   */
  public final View backBtn, continueBtn, resend, resendButton, resendTimeLayout;
  public final LoadingBinding loader;

  private FragmentVerifyCardBindingBinding(View root) {
    this.root = root;
    message = root.findViewById(R.id.message);
    // Every lookup in this constructor is unchecked findViewById, so a layout without one of these
    // ids leaves that field null.
    timer = root.findViewById(R.id.timer);
    verificationCode = root.findViewById(R.id.verification_code);
    backBtn = root.findViewById(R.id.back_btn);
    continueBtn = root.findViewById(R.id.continue_btn);
    resend = root.findViewById(R.id.resend);
    resendButton = root.findViewById(R.id.resend_button);
    resendTimeLayout = root.findViewById(R.id.resend_time_layout);
    // The view with id loader is passed as found; what happens when it is absent is up to
    // LoadingBinding.bind.
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentVerifyCardBindingBinding inflate(LayoutInflater inflater) {
    return new FragmentVerifyCardBindingBinding(inflater.inflate(R.layout.fragment_verify_card_binding, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
