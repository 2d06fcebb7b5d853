package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Shared by layouts that differ only in variant; placeholderView is a plain View so each layout
 * may use a different widget there.
 */
public final class ImageFrameBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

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

}
