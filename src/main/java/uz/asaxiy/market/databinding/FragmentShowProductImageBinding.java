/*
 * Holds the views of the full-screen image viewer. inflate turns the layout into a view tree, bind
 * finds the back button, title, pager and dots indicator in it, and the private constructor only
 * stores them. The one-argument inflate calls the three-argument one with no parent, and every
 * path ends in bind. A layout that lacks any of the four ids therefore fails when the binding is
 * created, not when a field is first used.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_show_product_image, the full-screen image viewer.
 */
public final class FragmentShowProductImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ScrollingPagerIndicator dotsIndicator;

  private FragmentShowProductImageBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull TextView title, @NonNull ViewPager2 viewPager, @NonNull ScrollingPagerIndicator dotsIndicator) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.title = title;
    this.viewPager = viewPager;
    this.dotsIndicator = dotsIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller sizes and attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowProductImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params;
    // the explicit addView then attaches the root, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_product_image, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentShowProductImageBinding bind(@NonNull View root) {
    View backBtn = find(root, R.id.back_btn);
    TextView title = find(root, R.id.title);
    ViewPager2 viewPager = find(root, R.id.view_pager);
    ScrollingPagerIndicator dotsIndicator = find(root, R.id.dots_indicator);
    // The cast requires the layout's top element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new FragmentShowProductImageBinding((LinearLayout) root, backBtn, title, viewPager, dotsIndicator);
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
