/*
 * Wraps the item_leave_comment layout, a LinearLayout row with a product image, a name, an order
 * time and a leave-comment text, in typed fields. Both inflate overloads end in bind, which checks
 * every child id through find before it calls the private constructor, so a returned binding
 * always has all four views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of item_leave_comment, one bought product waiting for a review.
 */
public final class ItemLeaveCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOrderedTime;

  @NonNull
  public final TextView tvLeaveComment;

  private ItemLeaveCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageProduct, @NonNull TextView tvProductName, @NonNull TextView tvProductOrderedTime, @NonNull TextView tvLeaveComment) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.tvProductName = tvProductName;
    this.tvProductOrderedTime = tvProductOrderedTime;
    this.tvLeaveComment = tvLeaveComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater derives no layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveCommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still takes layout params from it, and bind
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_leave_comment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemLeaveCommentBinding bind(@NonNull View root) {
    // The lookups run in this order and stop at the first missing id, and that id's name goes into
    // the exception.
    ImageView imageProduct = find(root, R.id.image_product);
    TextView tvProductName = find(root, R.id.tv_product_name);
    TextView tvProductOrderedTime = find(root, R.id.tv_product_ordered_time);
    TextView tvLeaveComment = find(root, R.id.tv_leave_comment);
    // The root must be the layout's LinearLayout, or this cast throws.
    return new ItemLeaveCommentBinding((LinearLayout) root, imageProduct, tvProductName, tvProductOrderedTime, tvLeaveComment);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the caller's variable, so a view of the wrong class fails with
    // ClassCastException at the assignment in bind, not here.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
