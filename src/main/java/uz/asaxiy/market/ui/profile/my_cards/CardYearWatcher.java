/*
 * Moves focus from the card year field to the next input once the year holds exactly two
 * characters.
 */
package uz.asaxiy.market.ui.profile.my_cards;

import android.text.Editable;
import android.text.TextWatcher;

public final class CardYearWatcher implements TextWatcher {
    public final ProfileCardDataFragment fragment;

    public CardYearWatcher(ProfileCardDataFragment profileCardDataFragment) {
        this.fragment = profileCardDataFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // As with the month, length alone decides. "25" and "x9" both move focus, while an empty
        // or three-character field does not.
        if (String.valueOf(editable).length() == 2) {
            this.fragment.getBinding().nextInput.requestFocus();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
