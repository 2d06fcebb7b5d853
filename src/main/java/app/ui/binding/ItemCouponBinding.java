/*
 * Inflates one coupon row and binds its code, amount, description and used-state texts. Both
 * inflate overloads lead to bind, which looks the four texts up through Views.find and casts the
 * root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/**
 * Binding of item_coupon, one coupon.
 */
public final class ItemCouponBinding implements ViewBinding {
  /**
   * rootView is public, while getRoot returns it widened to View; callers that need the
   * LinearLayout type can read the field directly.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView used;

  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView code, @NonNull TextView amount, @NonNull TextView description, @NonNull TextView used) {
    this.rootView = rootView;
    this.code = code;
    this.amount = amount;
    this.description = description;
    this.used = used;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes get no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    // Inflating against the parent with false only borrows its LayoutParams; attachToParent true
    // requires a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View root) {
    // Arguments are evaluated left to right, so the root cast runs first, followed by the lookups
    // for code, amount, description and used in that order.
    return new ItemCouponBinding((LinearLayout) root, Views.find(root, R.id.code), Views.find(root, R.id.amount), Views.find(root, R.id.description), Views.find(root, R.id.used));
  }
}
