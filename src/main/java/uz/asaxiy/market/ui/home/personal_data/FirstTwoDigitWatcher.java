/*
 * Moves focus to the expiry year field as soon as the watched field holds exactly two characters,
 * e.g. right after typing 0 and then 7.
 */
package uz.asaxiy.market.ui.home.personal_data;

import android.text.Editable;
import android.text.TextWatcher;

public final class FirstTwoDigitWatcher implements TextWatcher {
    public final CardDataFragment fragment;

    public FirstTwoDigitWatcher(CardDataFragment fragment) {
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

        // Only a length of exactly 2 triggers the jump. Deleting back to one character does not,
        // and neither does pasting three.
        if (String.valueOf(s).length() == 2) {
            CardDataFragment.getBinding(fragment).expiryYearInput.requestFocus();
        }
    }
}
