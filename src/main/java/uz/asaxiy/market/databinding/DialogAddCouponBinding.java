/*
 * Offers only bind, since the constructor is private; bind passes an already inflated root
 * straight to the AddCouponDialogBinding constructor.
 */
package uz.asaxiy.market.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import app.ui.binding.AddCouponDialogBinding;

/**
 * The add-coupon sheet's binding under the name of its layout, dialog_add_coupon.
 */
public final class DialogAddCouponBinding extends AddCouponDialogBinding {
  private DialogAddCouponBinding(@NonNull View root) {
    super(root);
  }

  @NonNull
  public static DialogAddCouponBinding bind(@NonNull View root) {
    return new DialogAddCouponBinding(root);
  }
}
