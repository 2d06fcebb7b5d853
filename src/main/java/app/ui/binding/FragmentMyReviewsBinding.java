/*
 * Wraps the my reviews screen under a LinearLayout root: a back button, a dropdown, an
 * AutoCompleteTextView and a ViewPager2. Both inflate overloads end in bind, which resolves the
 * four views through the private find and passes them to the constructor. A missing view stops
 * construction with an exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_my_reviews, my reviews with its three pages.
 */
public final class FragmentMyReviewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View dropdown;

  @NonNull
  public final AutoCompleteTextView autoTxtFragment;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMyReviewsBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View dropdown, @NonNull AutoCompleteTextView autoTxtFragment, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.dropdown = dropdown;
    this.autoTxtFragment = autoTxtFragment;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReviewsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_reviews, parent, false);
    // Attaching is done by hand after inflating with the parent for layout params, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentMyReviewsBinding bind(@NonNull View root) {
    // Lookups run one per statement in a fixed order: back_btn, dropdown, auto_txt_fragment,
    // view_pager. The first absent id throws, and the later ones are never searched.
    View backBtn = find(root, R.id.back_btn);
    View dropdown = find(root, R.id.dropdown);
    AutoCompleteTextView autoTxtFragment = find(root, R.id.auto_txt_fragment);
    ViewPager2 viewPager = find(root, R.id.view_pager);
    return new FragmentMyReviewsBinding((LinearLayout) root, backBtn, dropdown, autoTxtFragment, viewPager);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // The result is cast to T at the caller's assignment, so a view of the wrong type fails there,
    // not here.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
