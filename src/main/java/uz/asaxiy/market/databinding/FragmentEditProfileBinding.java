/*
 * Inflates the profile editor and resolves its controls. These are the back and save actions, the
 * profile image, and editable name, e-mail, phone, address, workplace, profession and salary
 * fields. It also resolves the phone and password change controls, a progress bar and a
 * delete-account action. The constructor does every lookup once with findViewById and performs no
 * presence check, unlike the ViewBindings-based classes. An id that the layout lacks therefore
 * yields a null field rather than an exception.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_edit_profile, the profile editor.
 */
public final class FragmentEditProfileBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final ImageView profileImage;
  public final EditText fullName;
  public final TextView emailTitle;
  public final EditText email;
  public final EditText phoneNumber;
  public final View changePhone;
  /**
   * The password title and row are held as separate views from changePassword, so each can have
   * its visibility set on its own.
   */
  public final View layoutPasswordTitle;
  public final View layoutPassword;
  public final View changePassword;
  public final EditText address;
  public final EditText workplace;
  public final EditText profession;
  public final EditText salary;
  public final View save;
  public final ProgressBar progress;
  public final View deleteAccount;

  private FragmentEditProfileBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    profileImage = root.findViewById(R.id.profile_image);
    fullName = root.findViewById(R.id.full_name);
    emailTitle = root.findViewById(R.id.email_title);
    email = root.findViewById(R.id.email);
    phoneNumber = root.findViewById(R.id.phone_number);
    changePhone = root.findViewById(R.id.change_phone);
    layoutPasswordTitle = root.findViewById(R.id.layout_password_title);
    layoutPassword = root.findViewById(R.id.layout_password);
    changePassword = root.findViewById(R.id.change_password);
    address = root.findViewById(R.id.address);
    workplace = root.findViewById(R.id.workplace);
    profession = root.findViewById(R.id.profession);
    salary = root.findViewById(R.id.salary);
    save = root.findViewById(R.id.save);
    progress = root.findViewById(R.id.progress);
    deleteAccount = root.findViewById(R.id.delete_account);
  }

  public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root carries no layout parameters from a container until one
    // is attached.
    return new FragmentEditProfileBinding(inflater.inflate(R.layout.fragment_edit_profile, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
