/*
 * Watches the card number field and, once sixteen digits are entered, hands focus to the validity
 * period field of the given AddCardBottomSheetDialog.
 */
package uz.asaxiy.market.ui.profile.plus.add_card

import android.text.Editable
import android.text.TextWatcher

class CardNumberWatcher(private val dialog: AddCardBottomSheetDialog) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit


    override fun afterTextChanged(p0: Editable?) {
        val spaceRegex = "\\s".toRegex()
        // Whitespace is stripped before counting, so a formatted "1234 5678 9012 3456" of 19
        // characters counts as 16.
        val cardNumber = p0.toString().replace(spaceRegex, "")
        // A complete card number moves focus on to the validity period field
        if (cardNumber.length == 16) {
            dialog.binding!!.validityPeriodEditText.apply {
                // The field is made focusable first because requestFocus does nothing on a view
                // that cannot take focus.
                isFocusable = true
                isFocusableInTouchMode = true
            }
            dialog.binding!!.validityPeriodEditText.requestFocus()
        }
    }

}
