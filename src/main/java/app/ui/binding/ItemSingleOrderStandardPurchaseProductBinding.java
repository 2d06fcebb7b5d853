/*
 * Holds the views of one product row in a single order: the root LinearLayout, the image, the name
 * and quantity texts, and the rate-product view. Both inflate overloads build the layout and pass
 * it to bind. bind looks up each child through find, so a missing child fails at once with an
 * exception rather than leaving a null field.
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
 * Binding of item_single_order_standard_purchase_product, one item of an order.
 */
public final class ItemSingleOrderStandardPurchaseProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final View rateProduct;

  private ItemSingleOrderStandardPurchaseProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView quantity, @NonNull View rateProduct) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.quantity = quantity;
    this.rateProduct = rateProduct;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes get no LayoutParams, and the caller
   * must attach the view itself.
   */
  @NonNull
  public static ItemSingleOrderStandardPurchaseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleOrderStandardPurchaseProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root's layout attributes resolve
    // against it. The addView on the next line then attaches it only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_order_standard_purchase_product, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemSingleOrderStandardPurchaseProductBinding bind(@NonNull View root) {
    // The layout's root must be a LinearLayout or the cast throws ClassCastException. The lookups
    // run in argument order, so the first id missing from the layout is the one reported.
    return new ItemSingleOrderStandardPurchaseProductBinding((LinearLayout) root,
        find(root, R.id.image),
        find(root, R.id.name),
        find(root, R.id.quantity),
        find(root, R.id.rate_product));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName turns the int id into its full resource name, so the message ends in
      // id/rate_product rather than a number.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
