/*
 * Pairs a FrameLayout root with a LottieAnimationView given by the caller; nothing is looked up or
 * checked, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieFrameBinding implements ViewBinding {

    public final FrameLayout root;

    public final LottieAnimationView animationView;

    public LottieFrameBinding(FrameLayout root, LottieAnimationView animationView) {
        this.root = root;
        this.animationView = animationView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
