package uz.asaxiy.market.ui.profile.coupon;

import android.view.View;

public final class CouponClickListener implements View.OnClickListener {
    // Consumes the click without any action.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
