/*
 * Holds the views of a similar-product card with a ConstraintLayout root and builds them from
 * item_similar_product through inflate. inflate looks up each required child id in turn, casting
 * it to the widget class the fields expect. It stops at the first absent id and throws an
 * exception that names it. When all are present, the root and ten child views go to the
 * constructor, which stores them in final fields for price, discount, rating, availability and the
 * cart and like buttons.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;
import uz.asaxiy.market.utils.StrikeTextView;

public final class ItemSimilarProductBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView actualPrice;

  public final AppCompatImageButton cart;

  public final TextView hasDiscount;

  public final ShapeableImageView image;

  public final TextView installmentPlanPrice;

  public final AppCompatImageButton like;

  public final TextView name;

  public final TextView notAvailable;

  /**
   * oldPrice keeps the StrikeTextView class so its own methods are reachable without a cast.
   */
  public final StrikeTextView oldPrice;

  public final TextView rating;

  public ItemSimilarProductBinding(ConstraintLayout rootView,
      TextView actualPrice, AppCompatImageButton cart,
      TextView hasDiscount, ShapeableImageView image,
      TextView installmentPlanPrice, AppCompatImageButton like,
      TextView name, TextView notAvailable, StrikeTextView oldPrice,
      TextView rating) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.cart = cart;
    this.hasDiscount = hasDiscount;
    this.image = image;
    this.installmentPlanPrice = installmentPlanPrice;
    this.like = like;
    this.name = name;
    this.notAvailable = notAvailable;
    this.oldPrice = oldPrice;
    this.rating = rating;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSimilarProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated without attaching to parent; parent only supplies layout params for the new root.
    View root = inflater.inflate(R.layout.item_similar_product, parent, false);
    int id;
    // The check order fixes which id is reported: if both like and name are absent, like is
    // checked first, so the message names like.
    missingId: {
      id = R.id.actual_price;
      TextView actualPrice = (TextView) ViewBindings.findChildViewById(root, id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.cart;
      AppCompatImageButton cart = (AppCompatImageButton) ViewBindings.findChildViewById(root, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      ScrollingPagerIndicator dotsIndicator = (ScrollingPagerIndicator) ViewBindings.findChildViewById(root, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.has_discount;
      TextView hasDiscount = (TextView) ViewBindings.findChildViewById(root, id);
      if (hasDiscount == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.installment_plan_price;
      TextView installmentPlanPrice = (TextView) ViewBindings.findChildViewById(root, id);
      if (installmentPlanPrice == null) {
        break missingId;
      }

      id = R.id.like;
      AppCompatImageButton like = (AppCompatImageButton) ViewBindings.findChildViewById(root, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_product;
      TextView newProduct = (TextView) ViewBindings.findChildViewById(root, id);
      if (newProduct == null) {
        break missingId;
      }

      id = R.id.not_available;
      TextView notAvailable = (TextView) ViewBindings.findChildViewById(root, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.old_price;
      // If old_price exists but is not a StrikeTextView, the cast throws ClassCastException
      // instead of the missing-view exception.
      StrikeTextView oldPrice = (StrikeTextView) ViewBindings.findChildViewById(root, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(root, id);
      if (rating == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many are TextViews, so a swap
      // compiles silently.
      return new ItemSimilarProductBinding((ConstraintLayout) root, actualPrice, cart, hasDiscount,
          image, installmentPlanPrice, like, name, notAvailable, oldPrice, rating);
    }
    // The message is built from the resource name of the id that failed, for example the name of
    // R.id.rating when only rating is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
