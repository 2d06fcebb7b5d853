/*
 * Wraps layout_leave_comments, a LinearLayout holding the RecyclerView of products that wait for a
 * review. inflate passes the new root to bind, which requires the rv_products child through find
 * before it builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of layout_leave_comments, the bought products waiting for a review.
 */
public final class LayoutLeaveCommentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProducts;

  private LayoutLeaveCommentsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeaveCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeaveCommentsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; when attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_leave_comments, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LayoutLeaveCommentsBinding bind(@NonNull View root) {
    RecyclerView rvProducts = find(root, R.id.rv_products);
    // The root must be the layout's LinearLayout, or the cast throws.
    return new LayoutLeaveCommentsBinding((LinearLayout) root, rvProducts);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // An absent id ends binding with a NullPointerException that names the resource; a child of
    // the wrong class surfaces later as ClassCastException in bind.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
