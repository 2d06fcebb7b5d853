/*
 * Holds the views of the new phone number form: the masked number field, the continue button and
 * the progress bar. They are found by id once, under a root inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import com.santalu.maskara.widget.MaskEditText;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_change_phone_number, the new number form.
 */
public final class FragmentChangePhoneNumberBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final MaskEditText phoneNumber;
  public final View continueBtn;
  public final ProgressBar progress;

  /**
   * Each lookup uses findViewById, so an id missing from the layout leaves its field null instead
   * of failing here.
   */
  private FragmentChangePhoneNumberBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    phoneNumber = root.findViewById(R.id.phone_number);
    continueBtn = root.findViewById(R.id.continue_btn);
    progress = root.findViewById(R.id.progress);
  }

  public static FragmentChangePhoneNumberBinding inflate(LayoutInflater inflater) {
    return new FragmentChangePhoneNumberBinding(inflater.inflate(R.layout.fragment_change_phone_number, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
