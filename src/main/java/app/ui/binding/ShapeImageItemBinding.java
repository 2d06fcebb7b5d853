/*
 * Holds an item with a shaped image and two texts for one of two layouts. The constructor used
 * sets variant, and getRoot casts the shared root by it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageItemBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Typed ImageView so it can hold the variant 0 ImageView or the variant 1 ShapeableImageView.
     */
    @NonNull
    public final ImageView shapeImage;

    @NonNull
    public final TextView subtitleText;

    /**
     * Variant 0 stores nameText in titleText and codeText in subtitleText.
     */
    public ShapeImageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
            @NonNull ImageView shapeImage, @NonNull TextView codeText) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleText = nameText;
        this.shapeImage = shapeImage;
        this.subtitleText = codeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Variant 1 takes the image first, unlike variant 0, where it comes between the texts. A swap
     * of the two TextViews still compiles.
     */
    public ShapeImageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView shapeImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.variant = 1;
        this.rootView = rootView;
        this.shapeImage = shapeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
