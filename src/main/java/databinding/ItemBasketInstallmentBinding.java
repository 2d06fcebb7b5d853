/*
 * Binds one row of the installment basket: a check box, the product block with image, name and
 * special price, minus and plus controls around a count, and a delete control. inflate is the only
 * factory and may attach the row to parent. The constructor resolves each view with find, which
 * throws rather than leave a field null. Check state and quantity are not tracked here; the caller
 * reads and writes these views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of item_basket_installment: one product of the installment basket. */
public final class ItemBasketInstallmentBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final CheckBox checkBox;
  @NonNull public final View productLayout;
  @NonNull public final ImageView image;
  @NonNull public final TextView name;
  @NonNull public final TextView specialPrice;
  @NonNull public final TextView minus;
  @NonNull public final TextView count;
  @NonNull public final TextView plus;
  @NonNull public final TextView delete;

  /**
   * Runs every lookup in declaration order, so the first missing id stops construction with its
   * resource name in the exception.
   */
  private ItemBasketInstallmentBinding(View root) {
    rootView = root;
    checkBox = find(root, R.id.check_box);
    productLayout = find(root, R.id.product_layout);
    image = find(root, R.id.image);
    name = find(root, R.id.name);
    specialPrice = find(root, R.id.special_price);
    minus = find(root, R.id.minus);
    count = find(root, R.id.count);
    plus = find(root, R.id.plus);
    delete = find(root, R.id.delete);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketInstallmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // With parent as the inflation root but attach false, the row gets layout params from parent.
    // When parent is a RecyclerView, pass attach false, because the list adds rows itself.
    View root = inflater.inflate(R.layout.item_basket_installment, parent, false);
    // A null parent is skipped here, so attach true with no parent just returns an unattached row
    // instead of throwing.
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new ItemBasketInstallmentBinding(root);
  }

  /**
   * A null result from ViewBindings becomes a NullPointerException whose message ends with the
   * id's resource name, so a layout missing, say, special_price fails at construction rather than
   * on first use.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
