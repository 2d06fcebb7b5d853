/*
 * Inflates one row of the payment type list and binds its icon, name and radio button. Each view
 * is exposed twice, under its layout name and under a second alias, and both fields point at the
 * same object, so a change made through one is visible through the other. hui is not looked up by
 * id; it is the inflated root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class PaymentTypeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hui;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final MaterialRadioButton radio;

  /** The same views under the names the payer list binds them by. */
  public final ConstraintLayout rootLayout;
  /**
   * containerLayout holds the same object as hui, which is in turn the root, so rootView,
   * rootLayout, hui and containerLayout all refer to one view.
   */
  public final ConstraintLayout containerLayout;
  public final ImageView iconView;
  public final TextView nameView;
  public final MaterialRadioButton radioButton;

  public PaymentTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hui, @NonNull ImageView image, @NonNull TextView paymentName,
      @NonNull MaterialRadioButton radio) {
    this.rootView = rootView;
    this.hui = hui;
    this.image = image;
    this.paymentName = paymentName;
    this.radio = radio;
    this.rootLayout = rootView;
    this.containerLayout = hui;
    this.iconView = image;
    this.nameView = paymentName;
    this.radioButton = radio;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_choose_payment_type, parent, false);
    // If the layout's root is another type, this cast to ConstraintLayout throws
    // ClassCastException before any child lookup runs.
    ConstraintLayout hui = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.radio;
      MaterialRadioButton radio = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      return new PaymentTypeItemBinding((ConstraintLayout) rootView, hui, image, paymentName,
          radio);
    }
    // Only image, payment_name and radio can be reported missing, and they are checked in that
    // order, so the first absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
