/*
 * Wraps fragment_personal_data and resolves, once, the back and continue controls, a progress
 * view, the name, birthday, address, passportSeria, passportNumber and pinfl fields, the region
 * and city texts, and two masked phone fields. The phone fields are MaskEditText from the maskara
 * library, while the rest take free text. inflate builds the tree with no parent, and getRoot
 * returns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.santalu.maskara.widget.MaskEditText;

import uz.asaxiy.market.R;

/** Binding of fragment_personal_data: the applicant's name, birthday, address, passport and phones. */
public final class FragmentPersonalDataBinding implements ViewBinding {
  public final View root;
  public final View backBtn, continueBtn, progress;
  public final EditText surname, name, patronymic, birthday, address, passportSeria, passportNumber, pinfl;
  /**
   * Declared as TextView, a supertype of EditText, so the layout may use either class for these
   * two ids; callers only get TextView methods through the field.
   */
  public final TextView region, city;
  /**
   * findViewById's generic result is cast on assignment, so the views with these ids must be
   * MaskEditText or a subclass, or construction throws ClassCastException.
   */
  public final MaskEditText phoneNumber, anotherPhoneNumber;

  private FragmentPersonalDataBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    continueBtn = root.findViewById(R.id.continue_btn);
    progress = root.findViewById(R.id.progress);
    surname = root.findViewById(R.id.surname);
    name = root.findViewById(R.id.name);
    patronymic = root.findViewById(R.id.patronymic);
    birthday = root.findViewById(R.id.birthday);
    // region and city are looked up between birthday and address; the order of lookups has no
    // effect, because each is independent.
    region = root.findViewById(R.id.region);
    city = root.findViewById(R.id.city);
    address = root.findViewById(R.id.address);
    passportSeria = root.findViewById(R.id.passport_seria);
    passportNumber = root.findViewById(R.id.passport_number);
    pinfl = root.findViewById(R.id.pinfl);
    phoneNumber = root.findViewById(R.id.phone_number);
    anotherPhoneNumber = root.findViewById(R.id.another_phone_number);
  }

  public static FragmentPersonalDataBinding inflate(LayoutInflater inflater) {
    return new FragmentPersonalDataBinding(inflater.inflate(R.layout.fragment_personal_data, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
