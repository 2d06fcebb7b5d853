/*
 * Inflates one product row of the basket checkout and resolves its image, price texts, quantity
 * controls and discount button through the checked find helper. Construction fails fast: the first
 * id the layout lacks ends it with a NullPointerException, so a binding that is built has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of item_basket_checkout: a product row of the standard checkout. */
public final class ItemBasketCheckoutBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final ImageView image;
  @NonNull public final TextView name;
  @NonNull public final TextView specialPrice;
  @NonNull public final TextView oldPrice;
  @NonNull public final TextView actualPrice;
  @NonNull public final TextView tvDiscountPercent;
  @NonNull public final View minus;
  @NonNull public final TextView count;
  @NonNull public final View plus;
  @NonNull public final AppCompatImageButton discount;

  private ItemBasketCheckoutBinding(View root) {
    this.root = root;
    // The lookups run in the order written, so the exception names the first missing id in this
    // sequence; later ids stay unchecked.
    image = find(root, R.id.image);
    name = find(root, R.id.name);
    specialPrice = find(root, R.id.special_price);
    oldPrice = find(root, R.id.old_price);
    actualPrice = find(root, R.id.actual_price);
    tvDiscountPercent = find(root, R.id.tvDiscountPercent);
    // minus and plus are held as plain View, so any view type in the layout fits them. count must
    // be a TextView, or the assignment throws ClassCastException.
    minus = find(root, R.id.minus);
    count = find(root, R.id.count);
    plus = find(root, R.id.plus);
    // discount must be an AppCompatImageButton in the layout, or the assignment throws
    // ClassCastException.
    discount = find(root, R.id.discount);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBasketCheckoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.item_basket_checkout, parent, false);
    // attach takes effect only with a non-null parent; otherwise the row is returned detached.
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new ItemBasketCheckoutBinding(root);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  static <T extends View> T find(View root, int id) {
    // T is taken from the caller's assignment target, so a view of the wrong class surfaces as a
    // ClassCastException at the caller rather than here. The method is package-visible, not
    // private.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
