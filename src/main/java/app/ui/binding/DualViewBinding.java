/*
 * Pairs two views under a type code; getRoot returns firstView, cast to ImageView when type is 0
 * and to LinearLayout otherwise, so a firstView of another class throws ClassCastException there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DualViewBinding implements ViewBinding {

    public final int type;

    public final View firstView;

    public final View secondView;

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return (ImageView) firstView;
            default:
                return (LinearLayout) firstView;
        }
    }

    public DualViewBinding(View firstView, View secondView, int type) {
        this.type = type;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
