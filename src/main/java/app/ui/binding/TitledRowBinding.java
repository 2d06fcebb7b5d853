/*
 * Holds a root with an icon and a title text. bind fills it from an inflated view and marks it as
 * variant 0. getRoot casts root to ConstraintLayout for variant 0 and to LinearLayout for any
 * other variant, so a root passed to the constructor must match its variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class TitledRowBinding implements ViewBinding {
    public final ViewGroup root;
    public final ImageView icon;
    public final TextView titleText;

    public final int variant;

    public TitledRowBinding(ViewGroup root, ImageView icon, TextView titleText, int variant) {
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

    /** Binds item_category, one chip of the home stories and categories strip (variant 0). */
    public static TitledRowBinding bind(View root) {
        // id is updated before each lookup so the throw below reports the last id tried.
        int id = R.id.image;
        // findChildViewById is generic, so the result is typed from the assignment and needs no
        // explicit cast.
        ImageView image = ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name != null) {
                // root must be a ConstraintLayout, matching the variant 0 cast in getRoot.
                return new TitledRowBinding((ConstraintLayout) root, image, name, 0);
            }
        }
        // This is reached when either lookup fails. For example, if the image is found but the
        // name is not, id is R.id.name and the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
