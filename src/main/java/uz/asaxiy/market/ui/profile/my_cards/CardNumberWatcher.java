/*
 * Moves focus to the month field once the card number holds sixteen characters, not counting
 * spaces.
 */
package uz.asaxiy.market.ui.profile.my_cards;

import android.text.Editable;
import android.text.TextWatcher;

public final class CardNumberWatcher implements TextWatcher {
    public final ProfileCardDataFragment fragment;

    public CardNumberWatcher(ProfileCardDataFragment profileCardDataFragment) {
        this.fragment = profileCardDataFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Spaces are stripped before counting, so the grouped "1234 5678 9012 3456" has 19
        // characters but counts as 16 and moves focus. Other separators, such as dashes, are still
        // counted.
        if (String.valueOf(editable).replace(" ", "").length() == 16) {
            this.fragment.getBinding().monthInput.requestFocus();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
