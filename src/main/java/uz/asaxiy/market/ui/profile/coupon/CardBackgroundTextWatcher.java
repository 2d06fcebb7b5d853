/*
 * Recolors the coupon dialog's card view after every edit of the watched field, choosing between
 * two colors given at construction by whether the field is empty.
 */
package uz.asaxiy.market.ui.profile.coupon;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.AddCouponDialogBinding;

public final class CardBackgroundTextWatcher implements TextWatcher {
    public final AddCouponDialogBinding view;
    public final int activeColor;
    public final int inactiveColor;

    public CardBackgroundTextWatcher(AddCouponDialogBinding view, int i, int i2) {
        this.view = view;
        this.activeColor = i;
        this.inactiveColor = i2;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int color;
        AddCouponDialogBinding addCouponDialogBinding;
        // Empty text picks the first constructor color and any other text picks the second. For
        // example, clearing "AB" to "" switches to activeColor, and typing one character switches
        // back. A null Editable becomes "null" through String.valueOf and counts as non-empty.
        if (String.valueOf(editable).length() == 0) {
            addCouponDialogBinding = this.view;
            color = this.activeColor;
        } else {
            color = this.inactiveColor;
            addCouponDialogBinding = this.view;
        }
        addCouponDialogBinding.cardView.setCardBackgroundColor(color);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
