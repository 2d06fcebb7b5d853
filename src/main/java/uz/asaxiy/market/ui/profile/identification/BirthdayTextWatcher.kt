/*
 * Hides the keyboard for the identification fragment's birthday field once the field's text is
 * exactly 10 characters long.
 */
package uz.asaxiy.market.ui.profile.identification

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.market.utils.hideKeyboard

class BirthdayTextWatcher(private val fragment: IdentificationFragment) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int,
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable becomes the string "null" (length 4), so nothing happens; text longer
        // than 10 does not trigger it either.
        if (editable.toString().length == 10) {
            fragment.hideKeyboard(fragment.requireContext(), fragment.binding.birthday)
        }
    }
}
