/*
 * Moves focus from the series field to the number field once the series holds exactly two
 * characters.
 */
package uz.asaxiy.market.ui.profile.identification;

import android.text.Editable;
import android.text.TextWatcher;

public final class IdentificationSeriesWatcher implements TextWatcher {
    public final IdentificationFragment fragment;

    public IdentificationSeriesWatcher(IdentificationFragment identificationFragment) {
        this.fragment = identificationFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Length is compared for equality, so typing a third character or pasting three leaves
        // focus where it is. Deleting from three back down to two triggers the move again.
        if (String.valueOf(editable).length() == 2) {
            this.fragment.getBinding().numberInput.requestFocus();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
