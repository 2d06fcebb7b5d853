/*
 * On each edit, it passes the edited text as the series argument to requestInstallmentCalculation,
 * together with the trimmed passport number and masked phone. It moves focus to the passport
 * number field once that text is exactly 2 characters long.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportNumberWatcher(
    private val fragment: CreateInstallmentPlanFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Used untrimmed, unlike the number read from the binding, so spaces count toward the
        // length of 2.
        val text = editable.toString()
        val number = fragment.binding.passportNumber.getTrimmedText()
        fragment.requestInstallmentCalculation(
            text,
            number,
            fragment.binding.phoneInput.getMasked()
        )

        if (text.length == 2) {
            fragment.binding.passportNumber.requestFocus()
        }
    }

    override fun onTextChanged(editable: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
