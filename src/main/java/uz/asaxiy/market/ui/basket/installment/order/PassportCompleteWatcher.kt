/*
 * On every edit, it re-reads the trimmed passport series, the trimmed passport number and the
 * masked phone from the fragment's binding and asks the fragment to recalculate the installment.
 * Once the phone value is exactly 10 characters long, it moves focus to the comment field; the
 * edited text itself is ignored.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportCompleteWatcher(
    private val fragment: CreateInstallmentPlanFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val series = fragment.binding.passportSeria.getTrimmedText()
        val number = fragment.binding.passportNumber.getTrimmedText()
        val phone = fragment.binding.phoneInput.getMasked()
        fragment.requestInstallmentCalculation(series, number, phone)

        if (phone.length == 10) {
            fragment.binding.commentInput.requestFocus()
        }
    }

    override fun onTextChanged(editable: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
