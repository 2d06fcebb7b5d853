/*
 * Maps fragment_profile_card_data to typed references for the card form: the card number, month
 * and year inputs, the get-code button with its layout and progress view, the code field, and the
 * continue button with its layout and progress view. inflate creates the tree, bind resolves each
 * child in order through find, and the private constructor stores the views. A missing id stops
 * bind with a NullPointerException naming it. Several fields share one view: month and monthInput,
 * year and yearInput, and nextInput and getVerificationBtn each hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_profile_card_data, adding a card and confirming it with the SMS code.
 */
public final class FragmentProfileCardDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final EditText month;

  @NonNull
  public final EditText monthInput;

  @NonNull
  public final EditText year;

  @NonNull
  public final EditText yearInput;

  @NonNull
  public final View nextInput;

  @NonNull
  public final View getVerificationLayout;

  @NonNull
  public final View getVerificationBtn;

  @NonNull
  public final View getVerificationProgress;

  @NonNull
  public final View verificationCodeTitle;

  @NonNull
  public final EditText verificationCode;

  @NonNull
  public final View continueLayout;

  @NonNull
  public final View continueBtn;

  @NonNull
  public final View continueProgress;

  /**
   * Called only from bind once every view has been found; it copies the sixteen references and
   * does nothing else.
   */
  private FragmentProfileCardDataBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull EditText cardNumber, @NonNull EditText month, @NonNull EditText monthInput, @NonNull EditText year, @NonNull EditText yearInput, @NonNull View nextInput, @NonNull View getVerificationLayout, @NonNull View getVerificationBtn, @NonNull View getVerificationProgress, @NonNull View verificationCodeTitle, @NonNull EditText verificationCode, @NonNull View continueLayout, @NonNull View continueBtn, @NonNull View continueProgress) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cardNumber = cardNumber;
    this.month = month;
    this.monthInput = monthInput;
    this.year = year;
    this.yearInput = yearInput;
    this.nextInput = nextInput;
    this.getVerificationLayout = getVerificationLayout;
    this.getVerificationBtn = getVerificationBtn;
    this.getVerificationProgress = getVerificationProgress;
    this.verificationCodeTitle = verificationCodeTitle;
    this.verificationCode = verificationCode;
    this.continueLayout = continueLayout;
    this.continueBtn = continueBtn;
    this.continueProgress = continueProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCardDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCardDataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; when attachToParent is true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profile_card_data, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCardDataBinding bind(@NonNull View root) {
    // Lookups run in this order, so when several ids are absent the exception names back_btn
    // before card_number, and so on down the list.
    View backBtn = find(root, R.id.back_btn);
    EditText cardNumber = find(root, R.id.card_number);
    EditText month = find(root, R.id.month);
    // month and monthInput come from the same id, so text written through one is read back through
    // the other; year and yearInput below work the same way.
    EditText monthInput = find(root, R.id.month);
    EditText year = find(root, R.id.year);
    EditText yearInput = find(root, R.id.year);
    // nextInput is looked up by get_verification_btn, the same id used for getVerificationBtn two
    // lines down. Both fields therefore hold one view, and a click listener set through either
    // replaces one set through the other.
    View nextInput = find(root, R.id.get_verification_btn);
    View getVerificationLayout = find(root, R.id.get_verification_layout);
    View getVerificationBtn = find(root, R.id.get_verification_btn);
    View getVerificationProgress = find(root, R.id.get_verification_progress);
    View verificationCodeTitle = find(root, R.id.verification_code_title);
    EditText verificationCode = find(root, R.id.verification_code);
    View continueLayout = find(root, R.id.continue_layout);
    View continueBtn = find(root, R.id.continue_btn);
    View continueProgress = find(root, R.id.continue_progress);
    // The cast throws ClassCastException if the layout root is not a LinearLayout; by this point
    // every child lookup has already passed.
    return new FragmentProfileCardDataBinding((LinearLayout) root, backBtn, cardNumber, month, monthInput, year, yearInput, nextInput, getVerificationLayout, getVerificationBtn, getVerificationProgress, verificationCodeTitle, verificationCode, continueLayout, continueBtn, continueProgress);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // The generic result takes whatever view type the caller expects, so a wrong view class fails
    // with ClassCastException at the call site, not here.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
