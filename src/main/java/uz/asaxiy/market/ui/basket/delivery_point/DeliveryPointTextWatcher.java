/*
 * Forwards each text edit to the delivery point list fragment as a filter query.
 */
package uz.asaxiy.market.ui.basket.delivery_point;

import android.text.Editable;
import android.text.TextWatcher;

public final class DeliveryPointTextWatcher implements TextWatcher {
    public final DeliveryPointListFragment fragment;

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The full current text is passed, not only the changed span. String.valueOf turns a null
        // sequence into the text "null" rather than throwing.
        String query = String.valueOf(s);
        this.fragment.filterPoints(query);
    }

    public DeliveryPointTextWatcher(DeliveryPointListFragment fragment) {
        this.fragment = fragment;
    }
}
