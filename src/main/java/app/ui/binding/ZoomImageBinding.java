/*
 * Pairs a FrameLayout root with a ZoomageView image view; the constructor stores both, and getRoot
 * returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import uz.asaxiy.market.utils.zoom_image.ZoomageView;

import androidx.viewbinding.ViewBinding;

public final class ZoomImageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ZoomageView image;

  public ZoomImageBinding(FrameLayout rootView, ZoomageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
