/*
 * Pairs a LinearLayout root with one ImageView; getRoot hands back the root, and image gives
 * direct access to the picture view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public ImageItemBinding2(LinearLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
