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

/**
 * Binding for item_weekly_discount; all views except two frames are exposed as fields.
 */
public final class DiscountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView discountPercent;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialTextView oldPrice;

  @NonNull
  public final TextView rating;

  public DiscountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualPrice, @NonNull TextView button,
      @NonNull TextView discountPercent, @NonNull ShapeableImageView image,
      @NonNull MaterialCardView layout, @NonNull TextView name,
      @NonNull MaterialTextView oldPrice, @NonNull TextView rating) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.button = button;
    this.discountPercent = discountPercent;
    this.image = image;
    this.layout = layout;
    this.name = name;
    this.oldPrice = oldPrice;
    this.rating = rating;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_weekly_discount, parent, false);
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that view's id is
    // reported even if several are absent.
    missingId: {
      id = R.id.actual_price;
      TextView actualPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.discount_percent;
      TextView discountPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPercent == null) {
        break missingId;
      }

      id = R.id.image;
      // The cast requires the image to be a ShapeableImageView; a plain ImageView in the layout
      // would throw ClassCastException rather than report a missing id.
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      MaterialCardView layout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The two frames must exist but are not kept.
      id = R.id.layout_1;
      // Checking these keeps inflate failing if either frame is removed from the layout, even
      // though the binding never uses them.
      FrameLayout layout1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      FrameLayout layout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.old_price;
      // oldPrice must be a MaterialTextView, narrower than the other text fields.
      MaterialTextView oldPrice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type in the layout throws here.
      return new DiscountItemBinding((ConstraintLayout) rootView, actualPrice, button,
          discountPercent, image, layout, name, oldPrice, rating);
    }
    // Only reached via break, with id set to the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
