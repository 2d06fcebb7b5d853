package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Variant 0 expects a ConstraintLayout root and any other value a LinearLayout. A mismatch throws
 * in getRoot.
 */
public final class TitledRowBinding implements ViewBinding {
    public final ViewGroup root;
    public final View icon;
    public final TextView titleText;

    public final int variant;

    public TitledRowBinding(ViewGroup root, View icon, TextView titleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return switch (variant) {
            case 0 -> (ConstraintLayout) root;
            default -> (LinearLayout) root;
        };
    }
}
