/*
 * Holds the price, period, popular-label and subscribe-button views of one item_subscription plan.
 * Its only factory is bind, which wraps a view that is already inflated; the private constructor
 * resolves the five children with findViewById and does not check them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of item_subscription: one Plus plan. */
public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final TextView tvOldPrice;
  @NonNull public final TextView tvActualPrice;
  @NonNull public final TextView tvPeriod;
  @NonNull public final TextView tvPopular;
  @NonNull public final Button btnSubscribe;

  private ItemSubscriptionBinding(View root) {
    rootView = root;
    tvOldPrice = root.findViewById(R.id.tv_old_price);
    tvActualPrice = root.findViewById(R.id.tv_actual_price);
    tvPeriod = root.findViewById(R.id.tv_period);
    tvPopular = root.findViewById(R.id.tv_popular);
    btnSubscribe = root.findViewById(R.id.btn_subscribe);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Does no inflating, so the caller must pass a view that contains these ids.
   */
  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View view) {
    return new ItemSubscriptionBinding(view);
  }
}
