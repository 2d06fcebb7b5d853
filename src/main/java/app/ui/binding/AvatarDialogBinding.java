/*
 * Inflates the avatar dialog layout and exposes its root and avatar image. variant picks the type
 * getRoot casts the root to: LinearLayout for 0 and 1, and BalloonAnchorOverlayView otherwise.
 * inflate always builds variant 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

import uz.asaxiy.market.R;

public final class AvatarDialogBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    @NonNull
    public final View rootView;

    @NonNull
    public final View avatarView;

    public AvatarDialogBinding(@NonNull View rootView, @NonNull View avatarView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The cast runs on each call, so a rootView that does not match its variant's type throws
        // ClassCastException here rather than at construction.
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return (BalloonAnchorOverlayView) rootView;
        }
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return (LinearLayout) rootView;
    }

    /** The avatar image, under the name the screens read it. */
    @NonNull
    public ShapeableImageView getAvatar() {
        return (ShapeableImageView) avatarView;
    }

    @NonNull
    public static AvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the layout root's layout_ attributes have no container
        // to resolve against.
        final View root = inflater.inflate(R.layout.dialog_avatar, null, false);
        int id;
        missingId: {
            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
            if (avatar == null) {
                break missingId;
            }

            // Variant 0 routes getRoot through getRootLayout, so for bindings from inflate both
            // return the same LinearLayout.
            return new AvatarDialogBinding((LinearLayout) root, avatar, 0);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
