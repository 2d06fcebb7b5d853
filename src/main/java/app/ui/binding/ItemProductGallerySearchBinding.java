/*
 * Inflates a product card for gallery and search lists and keeps references to sixteen of its
 * child views plus the root. inflate looks up each child by id, in alphabetical order of the ids,
 * and stops at the first one missing by throwing a NullPointerException that names it. The
 * three-argument inflate can then add the card to its parent. The fields likeButton and
 * productName are second names for the like and name views, so both names in each pair refer to
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import uz.asaxiy.market.R;
import uz.asaxiy.market.utils.StrikeTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemProductGallerySearchBinding implements ViewBinding {
    /**
     * Every field is final and set once in the constructor, so the binding's view references never
     * change after inflate.
     */
    public final TextView actualPrice;
    public final AppCompatImageButton cart;
    public final AppCompatImageButton compareButton;
    public final ScrollingPagerIndicator dotsIndicator;
    public final TextView hasDiscount;
    public final MaterialCardView hasDiscountContainer;
    public final ShapeableImageView image;
    public final TextView installmentPlanPrice;
    public final TextView isNew;
    public final AppCompatImageButton like;
    public final ViewPager2 vpImage;
    public final MaterialTextView tvInstallmentBadge;
    public final TextView name;
    public final TextView notAvailable;
    /**
     * StrikeTextView is a class of the app's own utils package, and the lookup casts the old_price
     * view to it.
     */
    public final StrikeTextView oldPrice;
    public final TextView rating;
    public final ConstraintLayout root;
    /** The name and like button under the names the favourites list reads them by. */
    public final TextView productName;
    /**
     * Set from the same argument as like, so a listener attached through either name reaches the
     * same button.
     */
    public final AppCompatImageButton likeButton;
    /**
     * The argument order differs from the field order: tvInstallmentBadge and vpImage come last.
     * Callers must pass by position in this order, not by field order.
     */
    public ItemProductGallerySearchBinding(
            ConstraintLayout root,
            TextView actualPrice,
            AppCompatImageButton cart,
            AppCompatImageButton compareButton,
            ScrollingPagerIndicator dotsIndicator,
            TextView hasDiscount,
            MaterialCardView hasDiscountContainer,
            ShapeableImageView image,
            TextView installmentPlanPrice,
            TextView isNew, AppCompatImageButton like, TextView name,
            TextView notAvailable, StrikeTextView oldPrice,
            TextView rating, MaterialTextView tvInstallmentBadge,
            ViewPager2 vpImage) {
        this.root = root;
        this.actualPrice = actualPrice;
        this.cart = cart;
        this.compareButton = compareButton;
        this.dotsIndicator = dotsIndicator;
        this.hasDiscount = hasDiscount;
        this.hasDiscountContainer = hasDiscountContainer;
        this.image = image;
        this.installmentPlanPrice = installmentPlanPrice;
        this.isNew = isNew;
        this.like = like;
        // Assigning the alias in the constructor keeps it equal to like without a separate lookup.
        this.likeButton = like;
        this.name = name;
        this.productName = name;
        this.notAvailable = notAvailable;
        this.oldPrice = oldPrice;
        this.rating = rating;
        this.tvInstallmentBadge = tvInstallmentBadge;
        this.vpImage = vpImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true. The root is added only after every
     * child lookup has passed.
     */
    public static ItemProductGallerySearchBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        ItemProductGallerySearchBinding binding = inflate(inflater, parent);
        if (attachToParent) parent.addView(binding.root);
        return binding;
    }

    public static ItemProductGallerySearchBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Inflates without attaching, so the card gets parent's layout parameters but is not yet
        // in the hierarchy.
        View root = inflater.inflate(R.layout.item_product_gallery_search, parent, false);
        int id;
        // Each break jumps straight to the throw below with id holding the lookup that failed.
        missingId:
        {
            // Each lookup sets id before searching, so the error can name exactly the view that
            // was not found.
            id = R.id.actual_price;
            TextView actualPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (actualPrice == null) {
                break missingId;
            }

            id = R.id.cart;
            AppCompatImageButton cart = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (cart == null) {
                break missingId;
            }

            id = R.id.compare_button;
            AppCompatImageButton compareButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (compareButton == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            ScrollingPagerIndicator dotsIndicator = (ScrollingPagerIndicator) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.has_discount;
            TextView hasDiscount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (hasDiscount == null) {
                break missingId;
            }

            // If the view with this id has another class, the cast throws ClassCastException
            // instead of the missing-view error.
            id = R.id.has_discount_container;
            MaterialCardView hasDiscountContainer = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (hasDiscountContainer == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.installment_plan_price;
            TextView installmentPlanPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (installmentPlanPrice == null) {
                break missingId;
            }

            id = R.id.is_new;
            TextView isNew = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (isNew == null) {
                break missingId;
            }

            id = R.id.like;
            AppCompatImageButton like = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.not_available;
            TextView notAvailable = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (notAvailable == null) {
                break missingId;
            }

            id = R.id.old_price;
            StrikeTextView oldPrice = (StrikeTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.rating;
            TextView rating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (rating == null) {
                break missingId;
            }

            // This id is written in camelCase, unlike the others, and is looked up exactly as
            // declared.
            id = R.id.tvInstallmentBadge;
            MaterialTextView tvInstallmentBadge = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvInstallmentBadge == null) {
                break missingId;
            }

            // This is the last lookup. If only vp_image is missing, the fifteen earlier ones have
            // all passed and the message names vp_image.
            id = R.id.vp_image;
            ViewPager2 vpImage = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (vpImage == null) {
                break missingId;
            }

            // Arguments are passed in the constructor's parameter order, which puts
            // tvInstallmentBadge and then vpImage after rating.
            return new ItemProductGallerySearchBinding((ConstraintLayout) root, actualPrice,
                    cart, compareButton, dotsIndicator, hasDiscount, hasDiscountContainer,
                    image, installmentPlanPrice, isNew, like, name, notAvailable, oldPrice, rating,
                    tvInstallmentBadge, vpImage);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
