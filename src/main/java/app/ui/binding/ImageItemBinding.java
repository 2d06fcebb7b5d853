/*
 * Holds a LinearLayout root and the ShapeableImageView inside it. There is no inflate or bind
 * factory here, so the caller must look up both views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
    public final ShapeableImageView image;
    public final LinearLayout root;

    public ImageItemBinding(
            LinearLayout root, ShapeableImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
