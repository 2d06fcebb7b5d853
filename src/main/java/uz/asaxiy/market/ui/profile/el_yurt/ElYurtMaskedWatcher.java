/*
 * Moves focus on to the next input once the fragment's masked input reports a masked value of
 * exactly ten characters.
 */
package uz.asaxiy.market.ui.profile.el_yurt;

import android.text.Editable;
import android.text.TextWatcher;

import binding.ElYurtNewBinding;

import uz.asaxiy.market.utils.BindingFragment;

public final class ElYurtMaskedWatcher implements TextWatcher {
    public final ElYurtNewFragment fragment;

    public ElYurtMaskedWatcher(ElYurtNewFragment elYurtNewFragment) {
        this.fragment = elYurtNewFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        BindingFragment bindingFragment = this.fragment;
        // The Editable passed in is not read. The length comes from getMasked on the binding's
        // maskedInput, so the check follows that method's result rather than the raw text. Only an
        // exact length of ten triggers the move, so overshooting ten keeps focus in place.
        if (((ElYurtNewBinding) bindingFragment.getBinding()).maskedInput.getMasked().length() == 10) {
            ((ElYurtNewBinding) bindingFragment.getBinding()).nextInput.requestFocus();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
