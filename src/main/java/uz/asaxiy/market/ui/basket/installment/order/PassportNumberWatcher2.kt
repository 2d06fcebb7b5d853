/*
 * After each edit of the passport number field, passes its new text with the current series and
 * masked value to fragment.checkPassportData, and at exactly 7 characters moves focus on to
 * passportMask; the two other callbacks are empty.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportNumberWatcher2(val fragment: CreateInstallmentPlanFragmentNew) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, start: Int, count: Int, end: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        val numberField = p0.toString()
        fragment.checkPassportData(series = fragment.binding.passportSeria.getTrimmedText(), passportNumber = numberField, passport = fragment.binding.passportMask.masked)
        if (numberField.length == 7) fragment.binding.passportMask.requestFocus()
    }
}
