/*
 * After each edit of the series field, hands its new text plus the current number and masked value
 * to fragment.checkPassportData, and at exactly 2 characters moves focus on to passportNumber; the
 * two other callbacks do nothing.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportSeriesWatcher2(val fragment: CreateInstallmentPlanFragmentNew) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, start: Int, count: Int, end: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        val series = p0.toString()
        fragment.checkPassportData(series = series, passportNumber = fragment.binding.passportNumber.getTrimmedText(), passport = fragment.binding.passportMask.masked)
        if (series.length == 2) fragment.binding.passportNumber.requestFocus()
    }
}
