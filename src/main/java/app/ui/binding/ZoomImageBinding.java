package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import uz.asaxiy.market.utils.zoom_image.ZoomageView;

import a3.a_2;

/**
 * Binds a FrameLayout root holding one ZoomageView.
 */
public final class ZoomImageBinding implements a_2 {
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
