/*
 * Holds an avatar list item's root, image, name and action view for one of two layouts. The
 * constructor used fixes variant, and getRoot casts the shared ViewGroup root by it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarItemBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nameText;

    /**
     * A TextView under variant 0 and an AppCompatImageButton under variant 1, hence the plain View
     * type.
     */
    @NonNull
    public final View actionView;

    public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatarImage,
            @NonNull TextView nameText, @NonNull TextView textApi) {
        this.variant = 0;
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        // Variant 0 stores its textApi argument here.
        this.actionView = textApi;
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
     * Takes actionView second, before the image and name, unlike the variant 0 constructor's
     * order. Variant 1 makes getRoot cast to ConstraintLayout.
     */
    public AvatarItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton actionView, @NonNull ShapeableImageView avatarImage,
            @NonNull TextView nameText) {
        this.variant = 1;
        this.rootView = rootView;
        this.actionView = actionView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

}
