/*
 * Binds the first two entries of receivers to the firstPerson and secondPerson buttons, hiding a
 * button whose entry is missing; entries past index one are ignored. Each button's checked state
 * is set from the view model's selectedReceiver, and checking a button clears the other and passes
 * its receiver to changeReceiver.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import databinding.ReceiverBinding
import functions.Action
import model.CouponPriceResponse

// Shows up to two receivers as mutually exclusive radio buttons.
internal class UpdateUi(
    private val receivers: ArrayList<CouponPriceResponse>,
    private val binding: ReceiverBinding,
    private val createStandardFragment: CreateStandardPurchaseFragmentNew
) : Action {
    override fun invoke(): Any {
        val firstReceiver = receivers.getOrNull(0)
        val secondReceiver = receivers.getOrNull(1)
        if (firstReceiver != null) {
            binding.firstPerson.visibility = View.VISIBLE
            // Compared with ==, so the match relies on CouponPriceResponse's equals; a null
            // selection leaves the button unchecked.
            binding.firstPerson.isChecked =
                createStandardFragment.viewModel.selectedReceiver.value == firstReceiver
            binding.firstPerson.text = firstReceiver.name
            binding.firstPerson.setOnCheckedChangeListener { _, value ->
                if (value) {
                    // Clearing the other button first keeps at most one checked; only a check,
                    // never an uncheck, reaches changeReceiver.
                    binding.secondPerson.isChecked = false
                    createStandardFragment.viewModel.changeReceiver(firstReceiver)
                }
            }
        } else {
            // With an empty list both buttons end up GONE and nothing is selectable.
            binding.firstPerson.visibility = View.GONE
        }
        // The second button is returned when shown, Unit otherwise.
        return if (secondReceiver != null) {
            binding.secondPerson.visibility = View.VISIBLE
            binding.secondPerson.isChecked =
                createStandardFragment.viewModel.selectedReceiver.value == secondReceiver
            binding.secondPerson.text = secondReceiver.name
            binding.secondPerson.setOnCheckedChangeListener { _, value ->
                if (value) {
                    binding.firstPerson.isChecked = false
                    createStandardFragment.viewModel.changeReceiver(secondReceiver)
                }
            }
            binding.secondPerson
        } else {
            binding.secondPerson.visibility = View.GONE
            Unit
        }
    }
}
