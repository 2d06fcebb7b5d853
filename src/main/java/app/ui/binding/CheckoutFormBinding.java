/*
 * Holds direct references to every view of a checkout form whose root is a LinearLayout, so screen
 * code reads fields instead of searching by id. There is no inflate method; an instance comes only
 * from the constructor, which copies each argument into the final field of the same name. Besides
 * plain widgets it carries three other bindings, card, cityChipText and itemCardList, whose own
 * views are reached through them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskara.widget.MaskEditText;

import androidx.viewbinding.ViewBinding;

public final class CheckoutFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageButton backButton;

  /**
   * phoneInput and secondPhoneInput are MaskEditText fields, distinct from the plain EditText
   * address and comment inputs.
   */
  public final MaskEditText phoneInput;

  public final TextView cost;

  public final ProgressBar progressBar;

  public final CheckBox checkBox;

  /**
   * rootLayout is a second LinearLayout kept apart from rootView; getRoot returns rootView, not
   * this one.
   */
  public final LinearLayout rootLayout;

  public final TextView costText;

  public final TextView discountText;

  public final FormCardBinding card;

  public final DeliveryOptionBinding cityChipText;

  public final CardViewBinding itemCardList;

  public final LinearLayout contentLayout;

  public final LinearLayout optionsLayout;

  public final EditText regionInput;

  public final EditText streetInput;

  public final EditText houseInput;

  public final MaskEditText secondPhoneInput;

  public final EditText commentInput;

  public final TextView errorText;

  public final TextView hintText;

  /**
   * This binding sets no adapter or layout manager on productList.
   */
  public final RecyclerView productList;

  public final TextView linkText;

  public final TextView sumText;

  public final TextView taxText;

  public final TextView titleText;

  public final TextView totalText;

  /**
   * Twenty-seven arguments are matched by position; swapping two of the same type, such as two
   * TextViews, compiles but wires the wrong views.
   */
  public CheckoutFormBinding(LinearLayout rootView, AppCompatImageButton backButton,
      MaskEditText phoneInput, TextView cost, ProgressBar progressBar, CheckBox checkBox,
      LinearLayout rootLayout, TextView costText, TextView discountText, FormCardBinding card,
      DeliveryOptionBinding cityChipText, CardViewBinding itemCardList,
      LinearLayout contentLayout, LinearLayout optionsLayout, EditText regionInput,
      EditText streetInput, EditText houseInput, MaskEditText secondPhoneInput,
      EditText commentInput, TextView errorText, TextView hintText, RecyclerView productList,
      TextView linkText, TextView sumText, TextView taxText, TextView titleText,
      TextView totalText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.phoneInput = phoneInput;
    this.cost = cost;
    this.progressBar = progressBar;
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.costText = costText;
    this.discountText = discountText;
    this.card = card;
    this.cityChipText = cityChipText;
    this.itemCardList = itemCardList;
    this.contentLayout = contentLayout;
    this.optionsLayout = optionsLayout;
    this.regionInput = regionInput;
    this.streetInput = streetInput;
    this.houseInput = houseInput;
    this.secondPhoneInput = secondPhoneInput;
    this.commentInput = commentInput;
    this.errorText = errorText;
    this.hintText = hintText;
    this.productList = productList;
    this.linkText = linkText;
    this.sumText = sumText;
    this.taxText = taxText;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @Override
  public final View getRoot() {
    // Returns the outer LinearLayout given as the constructor's first argument.
    return rootView;
  }
}
