/*
 * Moves focus to the identification form's next input when the number field reaches exactly seven
 * characters.
 */
package uz.asaxiy.market.ui.profile.identification;

import android.text.Editable;
import android.text.TextWatcher;

public final class IdentificationNumberWatcher implements TextWatcher {
    public final IdentificationFragment fragment;

    public IdentificationNumberWatcher(IdentificationFragment identificationFragment) {
        this.fragment = identificationFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only the exact length counts. Going from six to seven characters moves focus, while a
        // paste that lands on eight or more does not. A null Editable does not trigger it either,
        // since String.valueOf turns it into the four-character "null".
        if (String.valueOf(editable).length() == 7) {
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
