/*
 * Holds the views of one compared-product card: photo, id, name, prices, rating, remove and like.
 * inflate creates the layout and then looks up every required view with find. The first id the
 * layout lacks stops construction with a NullPointerException that names that id. The constructor
 * only stores views that were found before, so a binding never exists with a missing field.
 */
package app.ui.binding;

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
 * Binding of compare_product_item, one compared product's card.
 */
public final class CompareProductItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView productIdView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView rating;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final ImageView like;

  /**
   * Private, so every instance comes from inflate with all of its views already checked.
   */
  private CompareProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoView, @NonNull TextView productIdView, @NonNull TextView nameView, @NonNull TextView oldPrice, @NonNull TextView tvPrice, @NonNull TextView rating, @NonNull ImageView removeButton, @NonNull ImageView like) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.productIdView = productIdView;
    this.nameView = nameView;
    this.oldPrice = oldPrice;
    this.tvPrice = tvPrice;
    this.rating = rating;
    this.removeButton = removeButton;
    this.like = like;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareProductItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only then added by hand. When attachToParent is
    // true, parent must not be null, or addView throws. The root keeps the parent's layout
    // parameters in either case.
    View root = inflater.inflate(R.layout.compare_product_item, parent, false);
    if (attachToParent) parent.addView(root);
    // The arguments are checked from left to right, so the message names the first missing id. The
    // root must be a LinearLayout, or the cast throws.
    return new CompareProductItemBinding((LinearLayout) root, find(root, R.id.photo_view), find(root, R.id.product_id_view), find(root, R.id.name_view), find(root, R.id.old_price), find(root, R.id.tv_price), find(root, R.id.rating), find(root, R.id.remove_button), find(root, R.id.like));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // ViewBindings searches the views inside root, so the root itself never matches the id.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName gives the full package:type/name form, so the message shows which view is
      // missing.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
