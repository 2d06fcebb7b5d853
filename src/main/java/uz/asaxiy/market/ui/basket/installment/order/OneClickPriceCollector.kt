/*
 * Each one-click cost is shown as the total, and added to the fragment's stored amount it is shown
 * as the delivery text.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.formatPrice

/**
 * Updates one-click price texts when product cost changes.
 */
class OneClickPriceCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.binding!!.totalText.text = value.formatPrice(fragment.requireContext())
        // For example, a stored amount of 20000 and a value of 500000 show 520000.
        fragment.binding!!.deliveryText.text =
            (fragment.amount + value).formatPrice(fragment.requireContext())
    }
}
