/*
 * Holds a LinearLayout root and two option views passed in by the caller. The caller's variant is
 * stored, but getRoot returns root for every value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class OptionRowBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final View firstOption;
    public final View secondOption;

    public OptionRowBinding(LinearLayout root, View firstOption, View secondOption, int variant) {
        this.variant = variant;
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default case, so variant does not affect the result.
        return switch (variant) {
            default -> root;
        };
    }
}
