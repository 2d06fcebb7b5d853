/*
 * Wraps fragment_verification: a row of six code fields, the continue button, a nested loading
 * block, and the resend text with its countdown layout and timer. The private constructor finds
 * each view once, and inflate builds the tree without a parent. The six fields are separate views,
 * so joining their text into one code and moving focus between them is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_verification: the six code cells, the countdown and the resend button. */
public final class FragmentVerificationBinding implements ViewBinding {
  public final View root;
  public final LinearLayout codeLayout;
  public final Button continueBtn;
  /**
   * Ids edit1 to edit6 map one to one onto these fields, so a six-digit code is read by joining
   * edit1 through edit6 in that order.
   */
  public final EditText edit1, edit2, edit3, edit4, edit5, edit6;
  public final LoadingBinding loader;
  public final TextView resend;
  public final LinearLayout resendTimeLayout;
  public final TextView timer;
  public final TextView title;

  private FragmentVerificationBinding(View root) {
    this.root = root;
    codeLayout = root.findViewById(R.id.code_layout);
    continueBtn = root.findViewById(R.id.continue_btn);
    edit1 = root.findViewById(R.id.edit1);
    edit2 = root.findViewById(R.id.edit2);
    edit3 = root.findViewById(R.id.edit3);
    edit4 = root.findViewById(R.id.edit4);
    edit5 = root.findViewById(R.id.edit5);
    edit6 = root.findViewById(R.id.edit6);
    // The loader is a nested binding over the view with id loader; its children are reached
    // through it.
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
    resend = root.findViewById(R.id.resend);
    resendTimeLayout = root.findViewById(R.id.resend_time_layout);
    timer = root.findViewById(R.id.timer);
    title = root.findViewById(R.id.title);
  }

  public static FragmentVerificationBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are applied only when a host adds
    // getRoot.
    return new FragmentVerificationBinding(inflater.inflate(R.layout.fragment_verification, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
