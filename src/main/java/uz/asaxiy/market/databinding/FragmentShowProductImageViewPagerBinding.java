/*
 * Holds the image view of one page of the image viewer. inflate builds the page layout and hands
 * its root to bind, which finds image_view below that root and wraps both views. Every creation
 * path runs through bind, so a page layout without the image fails at once.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_show_product_image_view_pager, one page of the image viewer.
 */
public final class FragmentShowProductImageViewPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private FragmentShowProductImageViewPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowProductImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowProductImageViewPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView attaches the root afterwards when asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_show_product_image_view_pager, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentShowProductImageViewPagerBinding bind(@NonNull View root) {
    // findChildViewById searches the root's children rather than the root itself, so image_view
    // must sit inside the FrameLayout root.
    ImageView imageView = find(root, R.id.image_view);
    return new FragmentShowProductImageViewPagerBinding((FrameLayout) root, imageView);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
