/*
 * Binds one product card of the mosaic list layout item_product_mosaic_search: a ViewPager2 image
 * carousel with its ScrollingPagerIndicator dots, the discount badge, the like and compare
 * buttons, the installment badge, the name, the rating, the old, actual and installment prices,
 * the availability and new-product labels, and a cart button. The factories inflate the layout and
 * pass its root to bind. bind resolves every child in a fixed order and builds the binding only if
 * all sixteen exist; otherwise it names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of item_product_mosaic_search: one product card of a product list in the mosaic layout. */
public final class ItemProductMosaicSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ViewPager2 vpImage;
  @NonNull
  public final MaterialCardView hasDiscountContainer;
  @NonNull
  public final TextView hasDiscount;
  @NonNull
  public final ScrollingPagerIndicator dotsIndicator;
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
  public final TextView actualPrice;
  @NonNull
  public final TextView installmentPlanPrice;
  @NonNull
  public final TextView notAvailable;
  @NonNull
  public final TextView newProduct;
  @NonNull
  public final AppCompatImageButton cart;

  /**
   * Private, and bind is its only caller, so every field is non-null once the binding is built.
   */
  private ItemProductMosaicSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpImage, @NonNull MaterialCardView hasDiscountContainer, @NonNull TextView hasDiscount, @NonNull ScrollingPagerIndicator dotsIndicator, @NonNull AppCompatImageButton like, @NonNull AppCompatImageButton compareButton, @NonNull MaterialTextView tvInstallmentBadge, @NonNull TextView name, @NonNull TextView rating, @NonNull TextView oldPrice, @NonNull TextView actualPrice, @NonNull TextView installmentPlanPrice, @NonNull TextView notAvailable, @NonNull TextView newProduct, @NonNull AppCompatImageButton cart) {
    this.rootView = rootView;
    this.vpImage = vpImage;
    this.hasDiscountContainer = hasDiscountContainer;
    this.hasDiscount = hasDiscount;
    this.dotsIndicator = dotsIndicator;
    this.like = like;
    this.compareButton = compareButton;
    this.tvInstallmentBadge = tvInstallmentBadge;
    this.name = name;
    this.rating = rating;
    this.oldPrice = oldPrice;
    this.actualPrice = actualPrice;
    this.installmentPlanPrice = installmentPlanPrice;
    this.notAvailable = notAvailable;
    this.newProduct = newProduct;
    this.cart = cart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMosaicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience overload uses no parent and no attaching, so the root's layout_ attributes
    // are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMosaicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the card root itself, which bind needs for
    // its cast, while parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_product_mosaic_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMosaicSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path after the block always knows which lookup
    // failed.
    int id;
    // Every lookup that returns null breaks to the shared throw below. For instance, if vp_image
    // and has_discount_container resolve but the dots_indicator view is absent, id equals
    // R.id.dots_indicator at the break and that name is reported. Only the first absent view is
    // reported, even when several are missing.
    missingId: {
      id = R.id.vp_image;
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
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
      id = R.id.dots_indicator;
      ScrollingPagerIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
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
      id = R.id.new_product;
      TextView newProduct = ViewBindings.findChildViewById(rootView, id);
      if (newProduct == null) {
        break missingId;
      }
      id = R.id.cart;
      AppCompatImageButton cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }
      // Reached only after all sixteen lookups succeed; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ItemProductMosaicSearchBinding((ConstraintLayout) rootView, vpImage, hasDiscountContainer, hasDiscount, dotsIndicator, like, compareButton, tvInstallmentBadge, name, rating, oldPrice, actualPrice, installmentPlanPrice, notAvailable, newProduct, cart);
    }
    // Turns the numeric id into its resource name for the message; the error is a
    // NullPointerException for any required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
