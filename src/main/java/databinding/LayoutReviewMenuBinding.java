/*
 * Wraps layout_review_menu, a LinearLayout with edit and delete entries. inflate hands the root to
 * bind, which finds tv_edit and then tv_delete through find; if either is missing, the first
 * absent one is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of layout_review_menu, a review's menu sheet.
 */
public final class LayoutReviewMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout matches, and callers can use only View
   * methods, such as click listeners, without a cast.
   */
  @NonNull
  public final View tvEdit;

  @NonNull
  public final View tvDelete;

  private LayoutReviewMenuBinding(@NonNull LinearLayout rootView, @NonNull View tvEdit, @NonNull View tvDelete) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params and added only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_review_menu, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LayoutReviewMenuBinding bind(@NonNull View root) {
    View tvEdit = find(root, R.id.tv_edit);
    View tvDelete = find(root, R.id.tv_delete);
    // bind needs a LinearLayout root for this cast.
    return new LayoutReviewMenuBinding((LinearLayout) root, tvEdit, tvDelete);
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
