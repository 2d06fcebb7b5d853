/*
 * Holds two views with no lookup of its own. primaryView also serves as the root: getRoot casts it
 * to TextView for variant 0 and to LinearLayout for any other variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PairItemBinding implements ViewBinding {
    public final View primaryView;
    public final View secondaryView;

    public final int variant;

    public PairItemBinding(View primaryView, View secondaryView, int variant) {
        this.variant = variant;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public final View getRoot() {
        // For example, variant 0 requires primaryView to be a TextView, while variant 1 requires
        // it to be a LinearLayout, or the cast throws ClassCastException.
        return switch (variant) {
            case 0 -> (TextView) primaryView;
            default -> (LinearLayout) primaryView;
        };
    }
}
