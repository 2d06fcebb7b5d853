/*
 * Moves focus from the card month field to the year field when the month reaches exactly two
 * characters.
 */
package uz.asaxiy.market.ui.profile.my_cards;

import android.text.Editable;
import android.text.TextWatcher;

public final class CardMonthWatcher implements TextWatcher {
    public final ProfileCardDataFragment fragment;

    public CardMonthWatcher(ProfileCardDataFragment profileCardDataFragment) {
        this.fragment = profileCardDataFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only the raw length is checked, with no test of the characters, so "13" or "ab" moves
        // focus just as "07" does. A third character leaves focus unchanged.
        if (String.valueOf(editable).length() == 2) {
            this.fragment.getBinding().yearInput.requestFocus();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
