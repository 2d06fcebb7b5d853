/*
 * Each total amount is formatted into totalText, and the delivery text shows that total plus the
 * amount last stored on the fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.formatPrice

/**
 * Displays the total amount and delivery price calculations.
 */
class TotalAmountCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.binding!!.totalText.text = value.formatPrice(fragment.requireContext())
        // For example, a total of 800000 with an amount of 25000 shows 825000.
        fragment.binding!!.deliveryText.text =
            (fragment.amount + value).formatPrice(fragment.requireContext())
    }
}
