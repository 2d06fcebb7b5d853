/*
 * Re-validates the passport series, number and masked passport fields through
 * fragment.checkPassportData after every edit of the masked field, and moves focus to passportDate
 * once the masked text is 10 characters long; the other two callbacks are empty.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportCompleteWatcher2(val fragment: CreateInstallmentPlanFragmentNew) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, start: Int, count: Int, end: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        fragment.checkPassportData(
            series = fragment.binding.passportSeria.getTrimmedText(),
            passportNumber = fragment.binding.passportNumber.getTrimmedText(),
            passport = fragment.binding.passportMask.masked
        )
        if (fragment.binding.passportMask.masked.length == 10) fragment.binding.passportDate.requestFocus()
    }
}
