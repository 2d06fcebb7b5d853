/*
 * Inflates the identification layout and resolves its views once through unchecked lookups.
 * Several fields are extra names for the same view object, so a listener or text set through one
 * name is seen through its aliases.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

import uz.asaxiy.market.R;

/**
 * Binding of identification: the passport series, number and birth date fields, the identify,
 * signature and change-phone buttons, the progress and the verified status. The watchers name the
 * number field numberInput and the birth date, the field after it, nextInput and birthday.
 */
public final class IdentificationBinding implements ViewBinding {
  public final View root;
  public final Button backBtn;
  public final EditText passportSeria;
  public final EditText passportNumber;
  public final EditText numberInput;
  public final MaskEditText birthDate;
  public final MaskEditText nextInput;
  public final MaskEditText birthday;
  public final Button identifyBtn;
  public final ProgressBar progress;
  public final TextView status;
  public final Button signatureBtn;
  public final TextView changePhone;

  private IdentificationBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    passportSeria = root.findViewById(R.id.passport_seria);
    passportNumber = root.findViewById(R.id.passport_number);
    // numberInput is the same EditText as passportNumber, not a second field; setting text through
    // numberInput changes what passportNumber.getText returns.
    numberInput = passportNumber;
    birthDate = root.findViewById(R.id.birth_date);
    // nextInput and birthday both refer to the birthDate MaskEditText, so all three names share
    // one text, one mask and one set of listeners.
    nextInput = birthDate;
    birthday = birthDate;
    identifyBtn = root.findViewById(R.id.identify_btn);
    // findViewById is unchecked, so a missing id leaves its field null. For birth_date that null
    // carries to both aliases too.
    progress = root.findViewById(R.id.progress);
    status = root.findViewById(R.id.status);
    signatureBtn = root.findViewById(R.id.signature_btn);
    changePhone = root.findViewById(R.id.change_phone);
  }

  /**
   * The layout is inflated without a parent, so the root gets its LayoutParams only when the
   * caller adds it to a container.
   */
  public static IdentificationBinding inflate(LayoutInflater inflater) {
    return new IdentificationBinding(inflater.inflate(R.layout.identification, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
