/*
 * Holds the views of the new-phone code screen, all found by findViewById in the constructor: the
 * phone text, six EditTexts inside code_layout, the resend timer row, and the continue button with
 * its progress bar. inflate is the only factory and always inflates with no parent, so the root
 * has no layout params until a caller attaches it.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_verify_new_phone, the new number's SMS code.
 */
public final class FragmentVerifyNewPhoneBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final TextView textViewPhone;
  public final LinearLayout codeLayout;
  public final EditText edit1;
  public final EditText edit2;
  public final EditText edit3;
  public final EditText edit4;
  public final EditText edit5;
  public final EditText edit6;
  public final LinearLayout resendTimeLayout;
  public final TextView timer;
  public final TextView resend;
  public final View continueBtn;
  public final ProgressBar progress;

  private FragmentVerifyNewPhoneBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    textViewPhone = root.findViewById(R.id.text_view_phone);
    codeLayout = root.findViewById(R.id.code_layout);
    // Each of the six code fields is looked up by its own id, edit1 to edit6; adding a digit means
    // a new id in the layout and a new field here.
    edit1 = root.findViewById(R.id.edit1);
    edit2 = root.findViewById(R.id.edit2);
    edit3 = root.findViewById(R.id.edit3);
    edit4 = root.findViewById(R.id.edit4);
    edit5 = root.findViewById(R.id.edit5);
    edit6 = root.findViewById(R.id.edit6);
    resendTimeLayout = root.findViewById(R.id.resend_time_layout);
    timer = root.findViewById(R.id.timer);
    resend = root.findViewById(R.id.resend);
    continueBtn = root.findViewById(R.id.continue_btn);
    progress = root.findViewById(R.id.progress);
  }

  public static FragmentVerifyNewPhoneBinding inflate(LayoutInflater inflater) {
    return new FragmentVerifyNewPhoneBinding(inflater.inflate(R.layout.fragment_verify_new_phone, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
