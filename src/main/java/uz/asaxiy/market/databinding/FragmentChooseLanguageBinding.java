/*
 * Gives a language-choice screen typed access to its continue button, the Russian and Uzbek rows
 * with their radio buttons, and the heading text. The only factory, inflate, creates the layout
 * with no parent and immediately checks each required child. A binding is returned only when all
 * six children are present. The root is kept as a plain View, exposed both through getRoot and as
 * a public field.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_choose_language: the two language rows and the continue button. */
public final class FragmentChooseLanguageBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final Button continueBtn;
  @NonNull
  public final LinearLayout linearRu;
  @NonNull
  public final LinearLayout linearUz;
  @NonNull
  public final RadioButton russian;
  @NonNull
  public final TextView txtChooseLanguage;
  @NonNull
  public final RadioButton uzbek;

  private FragmentChooseLanguageBinding(@NonNull View rootView, @NonNull Button continueBtn,
      @NonNull LinearLayout linearRu, @NonNull LinearLayout linearUz, @NonNull RadioButton russian,
      @NonNull TextView txtChooseLanguage, @NonNull RadioButton uzbek) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.linearRu = linearRu;
    this.linearUz = linearUz;
    this.russian = russian;
    this.txtChooseLanguage = txtChooseLanguage;
    this.uzbek = uzbek;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container until the caller
    // attaches it.
    View root = inflater.inflate(R.layout.fragment_choose_language, null, false);
    int id;
    // Lookups run in field order and stop at the first miss. id is updated before every lookup, so
    // the exception below names exactly the absent view; for example, it names R.id.russian when
    // both rows exist but that radio button does not.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(root, id);
      if (continueBtn == null) break missingId;
      id = R.id.linear_ru;
      LinearLayout linearRu = ViewBindings.findChildViewById(root, id);
      if (linearRu == null) break missingId;
      id = R.id.linear_uz;
      LinearLayout linearUz = ViewBindings.findChildViewById(root, id);
      if (linearUz == null) break missingId;
      id = R.id.russian;
      RadioButton russian = ViewBindings.findChildViewById(root, id);
      if (russian == null) break missingId;
      id = R.id.txt_choose_language;
      TextView txtChooseLanguage = ViewBindings.findChildViewById(root, id);
      if (txtChooseLanguage == null) break missingId;
      id = R.id.uzbek;
      RadioButton uzbek = ViewBindings.findChildViewById(root, id);
      if (uzbek == null) break missingId;
      return new FragmentChooseLanguageBinding(root, continueBtn, linearRu, linearUz, russian, txtChooseLanguage, uzbek);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
