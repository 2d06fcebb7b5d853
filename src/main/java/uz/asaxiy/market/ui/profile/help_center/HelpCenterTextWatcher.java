/*
 * Keeps the help center's send button and placeholder in step with the message field, treating
 * text made only of whitespace as empty.
 */
package uz.asaxiy.market.ui.profile.help_center;

import android.text.Editable;
import android.text.TextWatcher;

import binding.HelpCenterBinding;

import kotlin.text.StringsKt;

public final class HelpCenterTextWatcher implements TextWatcher {
    public final HelpCenterFragment fragment;

    public HelpCenterTextWatcher(HelpCenterFragment helpCenterFragment) {
        this.fragment = helpCenterFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean z = false;
        // Because the text is trimmed first, "   " leaves sending disabled while " hi " enables
        // it.
        if (StringsKt.trim(String.valueOf(editable)).toString().length() > 0) {
            z = true;
        }
        HelpCenterBinding binding = HelpCenterFragment.access$getBinding(this.fragment);
        binding.sendButton.setEnabled(z);
        // The placeholder stays fully opaque at 1.0 while the trimmed text is empty and dims to
        // 0.4 once anything else is typed, matching the enabled state set just above.
        HelpCenterFragment.access$getBinding(this.fragment).placeholderView.setAlpha(StringsKt.trim(String.valueOf(editable)).toString().length() == 0 ? 1.0f : 0.4f);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
