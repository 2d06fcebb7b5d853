/*
 * Fills the receiver sheet's two radio buttons from the first two entries of the receiver list,
 * showing each entry that is present and reporting a checked choice to the view model. Entries
 * after the second are ignored, and a missing entry leaves its button untouched.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.radiobutton.MaterialRadioButton
import databinding.SelectReceiverSheetBinding
import model.CouponPriceResponse

internal class ReceiverUpdateAction(
    private val receivers: ArrayList<CouponPriceResponse>,
    private val sheetBinding: SelectReceiverSheetBinding,
    private val fragment: CreateStandardPurchaseFragment,
) : () -> Unit {
    /**
     * Ignores unchecking, so only the newly checked receiver is sent; the button argument is
     * unused.
     */
    private fun onFirstReceiverChecked(
        fragment: CreateStandardPurchaseFragment,
        receiver: CouponPriceResponse,
        button: CompoundButton,
        checked: Boolean,
    ) {
        if (checked) {
            fragment.viewModel.selectReceiver(receiver)
        }
    }

    private fun onSecondReceiverChecked(
        fragment: CreateStandardPurchaseFragment,
        receiver: CouponPriceResponse,
        button: CompoundButton,
        checked: Boolean,
    ) {
        if (checked) {
            fragment.viewModel.selectReceiver(receiver)
        }
    }

    override fun invoke() {
        // Both entries are read at call time, so calling invoke again after the list changes
        // refreshes the buttons.
        val first = receivers.firstOrNull()
        val second = receivers.getOrNull(1)
        if (first != null) {
            val firstButton: MaterialRadioButton = sheetBinding.firstReceiverButton
            firstButton.visibility = View.VISIBLE
            firstButton.text = first.name
            // Setting a listener replaces any earlier one, so repeated calls do not stack
            // callbacks.
            firstButton.setOnCheckedChangeListener { button, checked ->
                onFirstReceiverChecked(fragment, first, button, checked)
            }
        }

        if (second != null) {
            val secondButton: MaterialRadioButton = sheetBinding.secondReceiverButton
            secondButton.visibility = View.VISIBLE
            secondButton.text = second.name
            secondButton.setOnCheckedChangeListener { button, checked ->
                onSecondReceiverChecked(fragment, second, button, checked)
            }
        }
    }
}
