/*
 * Holds the views of an order detail screen rooted at a LinearLayout, together with three nested
 * binding objects, and returns that root from getRoot. It has no inflate or bind factory of its
 * own. The single constructor takes every view positionally and stores each in the field of the
 * same name, in declaration order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class OrderDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final LinearLayout summaryLayout;

    /**
     * dividerView, spacerView, buttonDivider and retryDivider are typed plain View, so any View
     * subclass is accepted for them.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final View spacerView;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final LinearLayout totalLayout;

    /**
     * One of the screen's TextViews, alongside titleText and emptyText. The binding stores each
     * without setting any text.
     */
    @NonNull
    public final TextView totalText;

    @NonNull
    public final LinearLayout couponLayout;

    /**
     * A binding object rather than a view, so the coupon section's widgets are reached through
     * that object's own members, not through this class.
     */
    @NonNull
    public final CouponBinding couponBinding;

    @NonNull
    public final LinearLayout paymentLayout;

    /**
     * Likewise a nested binding object, as is deliveryBinding below.
     */
    @NonNull
    public final PaymentBinding paymentBinding;

    @NonNull
    public final ChatFileLeftBinding deliveryBinding;

    @NonNull
    public final MaterialCardView deliveryCard;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final MaterialCardView promoCard;

    @NonNull
    public final LinearLayout promoLayout;

    @NonNull
    public final AppCompatButton applyButton;

    @NonNull
    public final LinearLayout notesLayout;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final View buttonDivider;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * The only RecyclerView held here. This binding sets no adapter or layout manager on it and
     * only stores the reference.
     */
    @NonNull
    public final RecyclerView itemsList;

    /**
     * loadingLayout, errorLayout and retryLayout are plain references. This class never changes
     * their visibility, so switching between loading, error and content states is left to the
     * caller.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final LinearLayout retryLayout;

    @NonNull
    public final View retryDivider;

    /**
     * Thirty-eight parameters, most typed LinearLayout, so a swapped pair still compiles and
     * silently binds the wrong views. To add a view, put its field, its parameter and its
     * assignment at the same position.
     */
    public OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull TextView titleText, @NonNull LinearLayout itemsLayout,
            @NonNull LinearLayout summaryLayout, @NonNull View dividerView,
            @NonNull LinearLayout detailsLayout, @NonNull View spacerView,
            @NonNull LinearLayout statusLayout, @NonNull LinearLayout priceLayout,
            @NonNull LinearLayout discountLayout, @NonNull LinearLayout totalLayout,
            @NonNull TextView totalText, @NonNull LinearLayout couponLayout,
            @NonNull CouponBinding couponBinding, @NonNull LinearLayout paymentLayout,
            @NonNull PaymentBinding paymentBinding, @NonNull ChatFileLeftBinding deliveryBinding,
            @NonNull MaterialCardView deliveryCard, @NonNull LinearLayout addressLayout,
            @NonNull LinearLayout contactLayout, @NonNull MaterialCardView promoCard,
            @NonNull LinearLayout promoLayout, @NonNull AppCompatButton applyButton,
            @NonNull LinearLayout notesLayout, @NonNull LinearLayout extraLayout,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout buttonLayout,
            @NonNull View buttonDivider, @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout progressLayout, @NonNull LinearLayout emptyLayout,
            @NonNull TextView emptyText, @NonNull RecyclerView itemsList,
            @NonNull LinearLayout loadingLayout, @NonNull LinearLayout errorLayout,
            @NonNull LinearLayout retryLayout, @NonNull View retryDivider) {
        // Assignments only. The @NonNull marks are annotations for tooling and are not checked at
        // runtime, so a null argument is stored as is and fails later, when it is used.
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.itemsLayout = itemsLayout;
        this.summaryLayout = summaryLayout;
        this.dividerView = dividerView;
        this.detailsLayout = detailsLayout;
        this.spacerView = spacerView;
        this.statusLayout = statusLayout;
        this.priceLayout = priceLayout;
        this.discountLayout = discountLayout;
        this.totalLayout = totalLayout;
        this.totalText = totalText;
        this.couponLayout = couponLayout;
        this.couponBinding = couponBinding;
        this.paymentLayout = paymentLayout;
        this.paymentBinding = paymentBinding;
        this.deliveryBinding = deliveryBinding;
        this.deliveryCard = deliveryCard;
        this.addressLayout = addressLayout;
        this.contactLayout = contactLayout;
        this.promoCard = promoCard;
        this.promoLayout = promoLayout;
        this.applyButton = applyButton;
        this.notesLayout = notesLayout;
        this.extraLayout = extraLayout;
        this.bottomLayout = bottomLayout;
        this.buttonLayout = buttonLayout;
        this.buttonDivider = buttonDivider;
        this.footerLayout = footerLayout;
        this.progressLayout = progressLayout;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.itemsList = itemsList;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.retryLayout = retryLayout;
        this.retryDivider = retryDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as the public rootView field.
        return rootView;
    }

}
