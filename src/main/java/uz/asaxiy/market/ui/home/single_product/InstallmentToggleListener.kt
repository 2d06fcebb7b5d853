/*
 * Shows the installment calculator's first-payment field while the toggle is checked and hides it
 * while unchecked.
 */
package uz.asaxiy.market.ui.home.single_product

import android.widget.CompoundButton
import android.widget.EditText
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class InstallmentToggleListener(private val fragment: SingleProductFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The cast throws if firstPayment is not an EditText.
        val firstPayment = fragment.binding.layoutInstallmentCalculator.firstPayment as EditText
        if (isChecked) show(firstPayment) else hide(firstPayment)
    }
}
