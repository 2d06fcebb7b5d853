/*
 * Wraps one subcategory chip whose layout root is itself a TextView, so there are no children to
 * look up and bind only casts the root. Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of item_category_product_list: one subcategory chip of a product list. */
public final class ItemCategoryProductListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCategoryProductListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the chip's layout_ attributes get no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. attachToParent true requires it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_category_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryProductListBinding bind(@NonNull View rootView) {
    // No id check is needed because the root is the only view; a layout whose root is not a
    // TextView makes this cast throw ClassCastException.
    return new ItemCategoryProductListBinding((TextView) rootView);
  }
}
