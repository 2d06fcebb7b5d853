/*
 * Pairs a FrameLayout root with a ViewPager2 supplied by the caller; nothing is looked up, and
 * getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerFrameBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final ViewPager2 viewPager;

  public ViewPagerFrameBinding(FrameLayout rootView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
