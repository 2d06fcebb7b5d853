/*
 * Inflates the passport-data layout with no parent and resolves the back and continue controls
 * plus the three passport image controls as plain Views. The constructor does every lookup once
 * with findViewById, so a missing id leaves that field null.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_passport_data: the upload buttons of the passport pages and the selfie. */
public final class FragmentPassportDataBinding implements ViewBinding {
  public final View root;
  public final View backBtn, continueBtn, passportImage, passportAddress, passportSelfie;

  private FragmentPassportDataBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    continueBtn = root.findViewById(R.id.continue_btn);
    passportImage = root.findViewById(R.id.passport_image);
    passportAddress = root.findViewById(R.id.passport_address);
    passportSelfie = root.findViewById(R.id.passport_selfie);
  }

  public static FragmentPassportDataBinding inflate(LayoutInflater inflater) {
    return new FragmentPassportDataBinding(inflater.inflate(R.layout.fragment_passport_data, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
