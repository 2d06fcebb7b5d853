/*
 * Inflates the home banner page layout and holds its FrameLayout root, image and progress view,
 * with variant recording the layout. inflate is the only factory here and always yields variant 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class ImageFrameBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Typed View because the progress view's class is not checked; any view carrying that id is
     * accepted.
     */
    @NonNull
    public final View placeholderView;

    public ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
            @NonNull View placeholderView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.placeholderView = placeholderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates fragment_home_main_banner, one page of the home banner pager (variant 0). */
    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent.
        // The add happens separately below, and only when attachToParent is set and parent is not
        // null.
        View root = inflater.inflate(R.layout.fragment_home_main_banner, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // id tracks the view being sought, so the exception names image if it is absent, and
        // progress if only that one is.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(root, id);
        if (image != null) {
            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(root, id);
            if (progress != null) {
                return new ImageFrameBinding((FrameLayout) root, image, progress, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** The root, as the level details' day list names it. */
    public FrameLayout getFrameLayout() {
        return rootView;
    }
}
