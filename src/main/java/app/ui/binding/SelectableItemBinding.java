/*
 * Holds a ConstraintLayout row with a label, icon, text views and several plain views, all
 * supplied by the caller, because there is no lookup here. The caller's variant is stored, but
 * getRoot always returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SelectableItemBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView label;
    public final View divider;
    public final View separator;
    public final ImageView icon;
    public final TextView subtitle;
    public final View badge;
    public final TextView caption;

    /**
     * Values are stored exactly as passed, with no checks, so a null argument stays null in its
     * field.
     */
    public SelectableItemBinding(ConstraintLayout rootView,
            TextView label, View divider, View separator,
            ImageView icon,
            TextView subtitle, View badge, TextView caption, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.label = label;
        this.divider = divider;
        this.separator = separator;
        this.icon = icon;
        this.subtitle = subtitle;
        this.badge = badge;
        this.caption = caption;
    }

    @Override
    public final View getRoot() {
        // Only a default case exists, so every variant yields rootView.
        return switch (variant) {
            default -> rootView;
        };
    }
}
