/*
 * Holds the checkout screen's LinearLayout root, its footer layout and the checkout button, and
 * returns that root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CheckoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final MaterialButton checkoutButton;

    /**
     * Arguments are positional and several share the TextView type, so callers must pass them in
     * the declared order. Only rootView, footerLayout and checkoutButton end up in fields.
     */
    public CheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
            @NonNull TextView couponsText, @NonNull LinearLayout footerLayout,
            @NonNull TextView infoText, @NonNull MaterialButton checkoutButton,
            @NonNull TextView oldPriceText, @NonNull TextView priceFracText, @NonNull TextView priceText,
            @NonNull TextView saleText) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.checkoutButton = checkoutButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
