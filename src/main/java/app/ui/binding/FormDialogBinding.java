/*
 * Holds references to the views of a form screen with a LinearLayout root. These include name,
 * email and phone inputs, a checkbox, action and done controls, an item list, several texts and
 * three nested bindings. There is no inflate method, so every instance comes from the constructor,
 * which assigns each argument to its matching final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskara.widget.MaskEditText;

import androidx.viewbinding.ViewBinding;

public final class FormDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageButton backButton;

  public final CheckBox checkBox;

  public final AppCompatButton actionButton;

  public final TextView completedText;

  public final TextView descriptionText;

  /**
   * doneButton is typed as a TextView, not a button class, so click handling is set on it as on
   * any view.
   */
  public final TextView doneButton;

  public final TextView idText;

  public final EditText emailInput;

  public final FormCardBinding card;

  public final DeliveryOptionBinding cityChipText;

  public final CardViewBinding itemCardList;

  public final LinearLayout formLayout;

  public final EditText nameInput;

  public final MaskEditText phoneInput;

  public final TextView titleText;

  public final TextView wait;

  public final RecyclerView itemsList;

  public final TextView footerText;

  public final TextView noteText;

  /**
   * Twenty arguments are bound by position; same-typed neighbours such as the TextViews are easy
   * to swap unnoticed.
   */
  public FormDialogBinding(LinearLayout rootView, AppCompatImageButton backButton,
      CheckBox checkBox, AppCompatButton actionButton, TextView completedText,
      TextView descriptionText, TextView doneButton, TextView idText, EditText emailInput,
      FormCardBinding card, DeliveryOptionBinding cityChipText, CardViewBinding itemCardList,
      LinearLayout formLayout, EditText nameInput, MaskEditText phoneInput, TextView titleText,
      TextView wait, RecyclerView itemsList, TextView footerText, TextView noteText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkBox = checkBox;
    this.actionButton = actionButton;
    this.completedText = completedText;
    this.descriptionText = descriptionText;
    this.doneButton = doneButton;
    this.idText = idText;
    this.emailInput = emailInput;
    this.card = card;
    this.cityChipText = cityChipText;
    this.itemCardList = itemCardList;
    this.formLayout = formLayout;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.titleText = titleText;
    this.wait = wait;
    this.itemsList = itemsList;
    this.footerText = footerText;
    this.noteText = noteText;
  }

  @Override
  public final View getRoot() {
    // Returns the LinearLayout passed first; formLayout is a separate field and is not the root.
    return rootView;
  }
}
