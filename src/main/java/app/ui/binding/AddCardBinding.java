/*
 * Holds the views of the add-card sheet, found once by id when the binding is made. inflate builds
 * the layout without a parent, and getRoot returns its top view for the dialog to show. Fields
 * cover the card number, expiry and SMS code inputs, plus the timer, save and verification views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

import uz.asaxiy.market.R;

/** Binding of dialog_add_card: the add-card sheet of the Plus payment. */
public final class AddCardBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final TextView txtSms;
  @NonNull public final MaskEditText cardNumberEditText;
  @NonNull public final MaskEditText validityPeriodEditText;
  @NonNull public final MaskEditText smsEditText;
  @NonNull public final TextView textTime;
  @NonNull public final View getVerificationLayout;
  @NonNull public final TextView txtSave;
  @NonNull public final ProgressBar getVerificationProgress;

  /**
   * Each view is looked up once here, so callers read the fields later instead of searching the
   * tree again.
   */
  private AddCardBinding(View root) {
    rootView = root;
    txtSms = root.findViewById(R.id.txt_sms);
    cardNumberEditText = root.findViewById(R.id.card_number_edit_text);
    validityPeriodEditText = root.findViewById(R.id.validity_period_edit_text);
    smsEditText = root.findViewById(R.id.sms_edit_text);
    textTime = root.findViewById(R.id.text_time);
    getVerificationLayout = root.findViewById(R.id.get_verification_layout);
    txtSave = root.findViewById(R.id.txt_save);
    getVerificationProgress = root.findViewById(R.id.get_verification_progress);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root are not applied until the dialog
    // or sheet adds the view.
    return new AddCardBinding(inflater.inflate(R.layout.dialog_add_card, null, false));
  }
}
