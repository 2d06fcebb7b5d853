/*
 * Watches the order status search text and acts only in onTextChanged; the before and after hooks
 * are empty.
 */
package uz.asaxiy.market.ui.profile.orders.status;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final OrderStatusSearchFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public SearchTextWatcher(OrderStatusSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Refocus the search input when exactly 12 characters are inserted at once
        if (count == 12) {
            fragment.getBinding().searchInput.requestFocus();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
