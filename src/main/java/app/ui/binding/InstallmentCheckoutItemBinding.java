/*
 * Inflates one product row of the installment checkout and resolves its image, name, price and
 * count views once. inflate builds the row under an optional parent, attaches it only on request
 * and hands the root to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of installment_checkout_item: one product of the installment checkout. */
public final class InstallmentCheckoutItemBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final ImageView image;
  @NonNull public final TextView name;
  @NonNull public final TextView specialPrice;
  @NonNull public final TextView tvProductCount;

  private InstallmentCheckoutItemBinding(View root) {
    rootView = root;
    // These lookups are unchecked, so a layout lacking an id leaves that field null.
    image = root.findViewById(R.id.image);
    name = root.findViewById(R.id.name);
    specialPrice = root.findViewById(R.id.special_price);
    tvProductCount = root.findViewById(R.id.tv_product_count);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallmentCheckoutItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Passing the parent with false lets it supply LayoutParams. attach is ignored when parent is
    // null, so inflate(inflater, null, true) returns a detached row instead of failing.
    View root = inflater.inflate(R.layout.installment_checkout_item, parent, false);
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new InstallmentCheckoutItemBinding(root);
  }
}
