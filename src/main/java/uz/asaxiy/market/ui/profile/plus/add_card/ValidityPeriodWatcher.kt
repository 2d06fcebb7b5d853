/*
 * Watches the validity period field and hides the keyboard once its text reaches five characters,
 * passing the dialog's context and that field.
 */
package uz.asaxiy.market.ui.profile.plus.add_card

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.market.utils.hideKeyboard

class ValidityPeriodWatcher(private val dialog: AddCardBottomSheetDialog) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun afterTextChanged(p0: Editable?) {
        val date = p0.toString()
        // "MM/YY" is complete
        if (date.length == 5) {
            dialog.hideKeyboard(
                dialog.requireContext(),
                dialog.binding!!.validityPeriodEditText
            )
        }
    }
}
