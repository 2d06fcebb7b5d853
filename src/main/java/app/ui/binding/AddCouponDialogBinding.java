/*
 * Holds the views of the add-coupon sheet: the code field, the add controls and the progress bar.
 * The views are found once in the constructor through Views.find. No inflate method is defined
 * here, so the caller passes a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import uz.asaxiy.market.R;

/**
 * Binding of dialog_add_coupon, the sheet that adds a coupon by its code.
 */
public class AddCouponDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final EditText code;

  @NonNull
  public final View addCoupon;

  @NonNull
  public final TextView add;

  @NonNull
  public final ProgressBar progress;

  /**
   * Protected, so only subclasses or classes in this package can build it. The root is cast to
   * LinearLayout, and any other root type throws ClassCastException.
   */
  protected AddCouponDialogBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.cardView = Views.find(root, R.id.card_view);
    this.code = Views.find(root, R.id.code);
    this.addCoupon = Views.find(root, R.id.add_coupon);
    this.add = Views.find(root, R.id.add);
    this.progress = Views.find(root, R.id.progress);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
