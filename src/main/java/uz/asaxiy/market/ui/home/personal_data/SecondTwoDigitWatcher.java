/*
 * Moves focus to the security code field as soon as the watched field holds exactly two
 * characters.
 */
package uz.asaxiy.market.ui.home.personal_data;

import android.text.Editable;
import android.text.TextWatcher;

public final class SecondTwoDigitWatcher implements TextWatcher {

    public final CardDataFragment fragment;

    public SecondTwoDigitWatcher(CardDataFragment fragment) {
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

        // The length is checked on every edit, so typing 12 moves focus, and typing a second digit
        // again after a deletion moves it again.
        if (String.valueOf(s).length() == 2) {
            CardDataFragment.getBinding(fragment).securityCodeInput.requestFocus();
        }
    }
}
