/*
 * Inflates the weekly discount card layout and checks that each required child exists before
 * wrapping the views in a binding. The static inflate builds the view tree without attaching it to
 * the parent and looks up each id in turn. Only once all ten are found does it call the
 * constructor. The first missing id stops the lookup and becomes an exception that names it.
 * Callers then read the final fields to fill in a card and use getRoot to add it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class DiscountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actualPriceView;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final TextView discountPercentView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final MaterialTextView oldPriceView;

  @NonNull
  public final TextView ratingView;

  public DiscountItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView actualPriceView, @NonNull TextView buttonView,
      @NonNull TextView discountPercentView, @NonNull ShapeableImageView image,
      @NonNull MaterialCardView cardView, @NonNull TextView nameView,
      @NonNull MaterialTextView oldPriceView, @NonNull TextView ratingView) {
    this.rootLayout = rootLayout;
    this.actualPriceView = actualPriceView;
    this.buttonView = buttonView;
    this.discountPercentView = discountPercentView;
    this.image = image;
    this.cardView = cardView;
    this.nameView = nameView;
    this.oldPriceView = oldPriceView;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Passing parent with attachToRoot false lets the layout use the parent's layout params, while
    // the caller stays in charge of adding the view.
    View rootLayout = inflater.inflate(R.layout.item_weekly_discount, parent, false);
    // id is set before every lookup, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null. Reaching the return inside means every
    // view was found, while falling out of the block leads to the exception below.
    missingId: {
      id = R.id.actual_price;
      TextView actualPriceView = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (actualPriceView == null) {
        break missingId;
      }

      id = R.id.button;
      TextView buttonView = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.discount_percent;
      TextView discountPercentView = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (discountPercentView == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootLayout, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      // The card view is stored as cardView although its id is layout. The cast assumes that id
      // belongs to a MaterialCardView, otherwise a ClassCastException is thrown.
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootLayout, id);
      if (cardView == null) {
        break missingId;
      }

      // The two frames must exist but are not kept.
      id = R.id.layout_1;
      FrameLayout layout1 = (FrameLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      FrameLayout layout2 = (FrameLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.old_price;
      MaterialTextView oldPriceView = (MaterialTextView) ViewBindings.findChildViewById(rootLayout, id);
      if (oldPriceView == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView ratingView = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (ratingView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout because the constructor takes that type. A different
      // root tag in item_weekly_discount would throw ClassCastException here.
      return new DiscountItemBinding((ConstraintLayout) rootLayout, actualPriceView, buttonView,
          discountPercentView, image, cardView, nameView, oldPriceView, ratingView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The checks
    // run in the order above, so if both name and rating were missing, only name would be
    // reported.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
