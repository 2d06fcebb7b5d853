/*
 * Inflates fragment_card_data detached and finds the card form's input fields, the buttons and
 * progress views of its two steps, and its message texts once by id. The caller drives the form
 * through these fields.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

import uz.asaxiy.market.R;

/** Binding of fragment_card_data: a bank card's number, expiry and holder, then the bank's SMS code. */
public final class FragmentCardDataBinding implements ViewBinding {
  public final View root;
  public final View backBtn;
  public final MaskEditText cardNumber;
  public final EditText month, year, editTextCardName, verificationCode;
  /** The expiry fields and the holder's name, as the field watchers move the focus through them. */
  public final EditText expiryMonthInput, expiryYearInput, securityCodeInput;
  public final View getVerificationBtn, getVerificationProgress, getVerificationLayout;
  public final View continueBtn, continueProgress, continueLayout;
  public final TextView message, verificationCodeTitle;

  private FragmentCardDataBinding(View root) {
    this.root = root;
    // findViewById is unchecked here, so a missing id leaves its field null.
    backBtn = root.findViewById(R.id.back_btn);
    cardNumber = root.findViewById(R.id.card_number);
    month = root.findViewById(R.id.month);
    year = root.findViewById(R.id.year);
    editTextCardName = root.findViewById(R.id.edit_text_card_name);
    verificationCode = root.findViewById(R.id.verification_code);
    // These three are aliases, not further lookups: each holds the same EditText as month, year or
    // editTextCardName, so a listener or text set through either name reaches one view.
    expiryMonthInput = month;
    expiryYearInput = year;
    securityCodeInput = editTextCardName;
    getVerificationBtn = root.findViewById(R.id.get_verification_btn);
    getVerificationProgress = root.findViewById(R.id.get_verification_progress);
    getVerificationLayout = root.findViewById(R.id.get_verification_layout);
    continueBtn = root.findViewById(R.id.continue_btn);
    continueProgress = root.findViewById(R.id.continue_progress);
    continueLayout = root.findViewById(R.id.continue_layout);
    message = root.findViewById(R.id.message);
    verificationCodeTitle = root.findViewById(R.id.verification_code_title);
  }

  public static FragmentCardDataBinding inflate(LayoutInflater inflater) {
    return new FragmentCardDataBinding(inflater.inflate(R.layout.fragment_card_data, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
