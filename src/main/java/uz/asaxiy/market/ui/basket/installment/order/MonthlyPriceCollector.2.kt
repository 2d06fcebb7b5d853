/*
 * Each cost emitted by the product cost flow is formatted with the fragment's context and shown in
 * linkText, overwriting whatever text it held.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.formatPrice

/**
 * Formats and displays the monthly product price.
 */
class MonthlyPriceCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.binding!!.linkText.text = value.formatPrice(fragment.requireContext())
    }
}
