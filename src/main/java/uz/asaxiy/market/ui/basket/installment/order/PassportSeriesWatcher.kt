/*
 * On each edit, it passes the trimmed series and the edited text, as the number argument, to
 * requestInstallmentCalculation. It moves focus to the phone input once that text reaches exactly
 * 7 characters.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportSeriesWatcher(
    private val fragment: CreateInstallmentPlanFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        val series = fragment.binding.passportSeria.getTrimmedText()
        fragment.requestInstallmentCalculation(series, text, fragment.binding.phoneInput.getMasked())

        // Length is counted on the raw text, so spaces count toward the 7.
        if (text.length == 7) {
            fragment.binding.phoneInput.requestFocus()
        }
    }

    override fun onTextChanged(editable: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
