/*
 * Holds typed references to one product card of item_product_home: the image, the discount badge,
 * the like and compare buttons, the installment badge, the name, the rating, the prices, the
 * availability text and the basket button. inflate creates the view tree, may add it to parent,
 * and hands the root to bind. bind resolves the sixteen children one by one inside a labeled
 * block, and a binding exists only when every one is found; otherwise the first missing id is
 * reported in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of item_product_home: one product card of a home product-type page. */
public final class ItemProductHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ShapeableImageView image;
  @NonNull
  public final MaterialCardView hasDiscountContainer;
  @NonNull
  public final TextView hasDiscount;
  @NonNull
  public final AppCompatImageButton like;
  @NonNull
  public final AppCompatImageButton compareButton;
  @NonNull
  public final MaterialTextView tvInstallmentBadge;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView rating;
  @NonNull
  public final TextView oldPrice;
  @NonNull
  public final TextView discountPercent;
  @NonNull
  public final TextView actualPrice;
  @NonNull
  public final TextView installmentPlanPrice;
  @NonNull
  public final TextView notAvailable;
  @NonNull
  public final LinearLayout layoutBasketButton;
  @NonNull
  public final TextView tvBasketButton;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null.
   */
  private ItemProductHomeBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image, @NonNull MaterialCardView hasDiscountContainer, @NonNull TextView hasDiscount, @NonNull AppCompatImageButton like, @NonNull AppCompatImageButton compareButton, @NonNull MaterialTextView tvInstallmentBadge, @NonNull TextView name, @NonNull TextView rating, @NonNull TextView oldPrice, @NonNull TextView discountPercent, @NonNull TextView actualPrice, @NonNull TextView installmentPlanPrice, @NonNull TextView notAvailable, @NonNull LinearLayout layoutBasketButton, @NonNull TextView tvBasketButton) {
    this.rootView = rootView;
    this.image = image;
    this.hasDiscountContainer = hasDiscountContainer;
    this.hasDiscount = hasDiscount;
    this.like = like;
    this.compareButton = compareButton;
    this.tvInstallmentBadge = tvInstallmentBadge;
    this.name = name;
    this.rating = rating;
    this.oldPrice = oldPrice;
    this.discountPercent = discountPercent;
    this.actualPrice = actualPrice;
    this.installmentPlanPrice = installmentPlanPrice;
    this.notAvailable = notAvailable;
    this.layoutBasketButton = layoutBasketButton;
    this.tvBasketButton = tvBasketButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes get no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets parent build the root's layout params, and the inflater then
    // returns the inflated root itself rather than parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_product_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductHomeBinding bind(@NonNull View rootView) {
    // Declared outside the block and set before each lookup, so after a break it holds exactly the
    // id that was not found.
    int id;
    // Every failed lookup breaks out to the single error path below the block. For example, if
    // image and has_discount_container are found but has_discount is not, the break leaves id at
    // R.id.has_discount and the message names that resource.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.has_discount_container;
      MaterialCardView hasDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (hasDiscountContainer == null) {
        break missingId;
      }
      id = R.id.has_discount;
      TextView hasDiscount = ViewBindings.findChildViewById(rootView, id);
      if (hasDiscount == null) {
        break missingId;
      }
      id = R.id.like;
      AppCompatImageButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }
      id = R.id.compare_button;
      AppCompatImageButton compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }
      id = R.id.tvInstallmentBadge;
      MaterialTextView tvInstallmentBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentBadge == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }
      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }
      id = R.id.discount_percent;
      TextView discountPercent = ViewBindings.findChildViewById(rootView, id);
      if (discountPercent == null) {
        break missingId;
      }
      id = R.id.actual_price;
      TextView actualPrice = ViewBindings.findChildViewById(rootView, id);
      if (actualPrice == null) {
        break missingId;
      }
      id = R.id.installment_plan_price;
      TextView installmentPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (installmentPlanPrice == null) {
        break missingId;
      }
      id = R.id.not_available;
      TextView notAvailable = ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }
      id = R.id.layout_basket_button;
      LinearLayout layoutBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasketButton == null) {
        break missingId;
      }
      id = R.id.tv_basket_button;
      TextView tvBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketButton == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new ItemProductHomeBinding((LinearLayout) rootView, image, hasDiscountContainer, hasDiscount, like, compareButton, tvInstallmentBadge, name, rating, oldPrice, discountPercent, actualPrice, installmentPlanPrice, notAvailable, layoutBasketButton, tvBasketButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
