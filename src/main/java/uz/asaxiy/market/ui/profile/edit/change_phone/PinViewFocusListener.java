/*
 * Swaps a view's background drawable as it gains or loses focus.
 */
package uz.asaxiy.market.ui.profile.edit.change_phone;

import android.view.View;

import uz.asaxiy.market.R;

public final class PinViewFocusListener implements View.OnFocusChangeListener {
    public PinViewFocusListener() {
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean z) {
        // A focused view gets pin_view_focused and an unfocused one gets pin_view_not_focused. No
        // state is kept, so one instance can serve many views.
        v.setBackgroundResource(z ? R.drawable.pin_view_focused : R.drawable.pin_view_not_focused);
    }
}
