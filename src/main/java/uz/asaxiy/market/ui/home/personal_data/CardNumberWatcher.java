/*
 * Moves focus from the card number field to the expiry month field once the card number reaches 16
 * digits.
 */
package uz.asaxiy.market.ui.home.personal_data;

import android.text.Editable;
import android.text.TextWatcher;


public final class CardNumberWatcher implements TextWatcher {

    public final CardDataFragment fragment;

    public CardNumberWatcher(CardDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Card number without spaces
        String code = String.valueOf(s).replace(" ", "");
        // Spaces are stripped first, so a formatted entry such as 1111 2222 3333 4444 (19
        // characters) counts as 16. Any other length leaves focus where it is.
        if (code.length() == 16) {
            CardDataFragment.getBinding(fragment).expiryMonthInput.requestFocus();
        }
    }
}
