/*
 * Holds direct references to the views of an order form with a LinearLayout root. These cover
 * contact and address inputs, a segmented control, product, delivery and payment lists, cost and
 * total texts, and three nested bindings. There is no inflate method; an instance is built only
 * through the constructor, which assigns each of its thirty-four arguments to the final field of
 * the same name. getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskara.widget.MaskEditText;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

import androidx.viewbinding.ViewBinding;

public final class OrderFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageButton backButton;

  public final MaskEditText phoneInput;

  public final TextView cost;

  public final ProgressBar progressBar;

  public final CheckBox checkBox;

  /**
   * Unlike the checkout form binding, rootLayout here is a ConstraintLayout; it is a separate
   * field from rootView, which getRoot returns.
   */
  public final ConstraintLayout rootLayout;

  public final TextView costText;

  /**
   * divider is kept as a plain View, so only View methods are reachable on it without a cast.
   */
  public final View divider;

  public final TextView discountText;

  public final EditText noteInput;

  public final TextView errorText;

  public final TextView hintText;

  public final TextView linkText;

  public final FormCardBinding card;

  public final DeliveryOptionBinding cityChipText;

  public final CardViewBinding itemCardList;

  public final LinearLayout contentLayout;

  public final LinearLayout optionsLayout;

  public final EditText regionInput;

  public final EditText streetInput;

  public final EditText houseInput;

  /**
   * segmentedControl is stored as given; this binding sets nothing on it.
   */
  public final SegmentedControl segmentedControl;

  public final MaskEditText secondPhoneInput;

  public final EditText commentInput;

  public final TextView sumText;

  public final TextView taxText;

  /**
   * Three RecyclerViews share one type, so productList, deliveryList and paymentList can only be
   * told apart by name and argument position.
   */
  public final RecyclerView productList;

  public final RecyclerView deliveryList;

  public final RecyclerView paymentList;

  public final TextView titleText;

  public final TextView totalText;

  public final TextView statusText;

  public final TextView submitText;

  /**
   * Arguments bind by position; the long runs of TextViews and EditTexts mean a swapped pair
   * compiles and silently wires the wrong view.
   */
  public OrderFormBinding(LinearLayout rootView, AppCompatImageButton backButton,
      MaskEditText phoneInput, TextView cost, ProgressBar progressBar, CheckBox checkBox,
      ConstraintLayout rootLayout, TextView costText, View divider, TextView discountText,
      EditText noteInput, TextView errorText, TextView hintText, TextView linkText,
      FormCardBinding card, DeliveryOptionBinding cityChipText, CardViewBinding itemCardList,
      LinearLayout contentLayout, LinearLayout optionsLayout, EditText regionInput,
      EditText streetInput, EditText houseInput, SegmentedControl segmentedControl,
      MaskEditText secondPhoneInput, EditText commentInput, TextView sumText, TextView taxText,
      RecyclerView productList, RecyclerView deliveryList, RecyclerView paymentList,
      TextView titleText, TextView totalText, TextView statusText, TextView submitText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.phoneInput = phoneInput;
    this.cost = cost;
    this.progressBar = progressBar;
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.costText = costText;
    this.divider = divider;
    this.discountText = discountText;
    this.noteInput = noteInput;
    this.errorText = errorText;
    this.hintText = hintText;
    this.linkText = linkText;
    this.card = card;
    this.cityChipText = cityChipText;
    this.itemCardList = itemCardList;
    this.contentLayout = contentLayout;
    this.optionsLayout = optionsLayout;
    this.regionInput = regionInput;
    this.streetInput = streetInput;
    this.houseInput = houseInput;
    this.segmentedControl = segmentedControl;
    this.secondPhoneInput = secondPhoneInput;
    this.commentInput = commentInput;
    this.sumText = sumText;
    this.taxText = taxText;
    this.productList = productList;
    this.deliveryList = deliveryList;
    this.paymentList = paymentList;
    this.titleText = titleText;
    this.totalText = totalText;
    this.statusText = statusText;
    this.submitText = submitText;
  }

  @Override
  public final View getRoot() {
    // Returns the LinearLayout passed first, never rootLayout.
    return rootView;
  }
}
