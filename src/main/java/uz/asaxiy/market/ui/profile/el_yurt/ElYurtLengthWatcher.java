/*
 * Moves focus to the fragment's masked input as soon as the watched field holds exactly ten
 * characters.
 */
package uz.asaxiy.market.ui.profile.el_yurt;

import android.text.Editable;
import android.text.TextWatcher;

import binding.ElYurtNewBinding;

public final class ElYurtLengthWatcher implements TextWatcher {
    public final ElYurtNewFragment fragment;

    public ElYurtLengthWatcher(ElYurtNewFragment elYurtNewFragment) {
        this.fragment = elYurtNewFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Equality is checked, not a minimum. A paste that jumps from 9 straight to 12 characters
        // leaves focus where it is, while deleting from 11 down to 10 moves it.
        if (String.valueOf(editable).length() == 10) {
            ((ElYurtNewBinding) this.fragment.getBinding()).maskedInput.requestFocus();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
