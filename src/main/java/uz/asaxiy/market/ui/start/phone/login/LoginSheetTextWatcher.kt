/*
 * Resets the given view's background to the bg_edit_text drawable on every text change; the before
 * and after callbacks do nothing.
 */
package uz.asaxiy.market.ui.start.phone.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import uz.asaxiy.market.R

class LoginSheetTextWatcher(
    private val field: View
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // This runs on each change, even when the background is already set.
        field.setBackgroundResource(R.drawable.bg_edit_text)
    }

    override fun afterTextChanged(editable: Editable?) {}
}
