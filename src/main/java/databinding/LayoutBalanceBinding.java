/*
 * Groups the account number, balance, ball and fill-balance views of the layout_balance card under
 * its LinearLayout root. It has no inflate or bind: the public constructor takes views the caller
 * has already found, and getRoot hands back that root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_balance, the profile's balance card (built by ProfileFragmentBindingInflater).
 */
public final class LayoutBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView ball;

  @NonNull
  public final TextView fillBalance;

  public LayoutBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNumber,
      @NonNull TextView balance, @NonNull TextView ball, @NonNull TextView fillBalance) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.balance = balance;
    this.ball = ball;
    this.fillBalance = fillBalance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
