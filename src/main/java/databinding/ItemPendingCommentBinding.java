/*
 * Wraps the item_pending_comment layout, a MaterialCardView with a shaped product image, a product
 * name, an order time and a leave-comment text. inflate leads into bind, which looks up each child
 * through find, throws on the first absent id, and only then builds the binding. The constructor
 * is public, so code can also build a binding from views it already holds, and these lookups are
 * then skipped.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import uz.asaxiy.market.R;

/**
 * Binding of item_pending_comment, a bought product waiting for a review.
 */
public final class ItemPendingCommentBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imageProduct;

  @NonNull
  public final MaterialTextView tvLeaveComment;

  @NonNull
  public final MaterialTextView tvProductName;

  @NonNull
  public final MaterialTextView tvProductOrderedTime;

  public ItemPendingCommentBinding(@NonNull MaterialCardView rootView, @NonNull ShapeableImageView imageProduct, @NonNull MaterialTextView tvLeaveComment, @NonNull MaterialTextView tvProductName, @NonNull MaterialTextView tvProductOrderedTime) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.tvLeaveComment = tvLeaveComment;
    this.tvProductName = tvProductName;
    this.tvProductOrderedTime = tvProductOrderedTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingCommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the root is added separately when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.item_pending_comment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemPendingCommentBinding bind(@NonNull View root) {
    // The lookup order decides which id the exception names when several are missing; here
    // image_product would be reported first.
    ShapeableImageView imageProduct = find(root, R.id.image_product);
    MaterialTextView tvLeaveComment = find(root, R.id.tv_leave_comment);
    MaterialTextView tvProductName = find(root, R.id.tv_product_name);
    MaterialTextView tvProductOrderedTime = find(root, R.id.tv_product_ordered_time);
    // The root must be a MaterialCardView, or this cast throws.
    return new ItemPendingCommentBinding((MaterialCardView) root, imageProduct, tvLeaveComment, tvProductName, tvProductOrderedTime);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // The generic return is unchecked, so a child of the wrong class throws ClassCastException at
    // the typed assignment in bind.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
