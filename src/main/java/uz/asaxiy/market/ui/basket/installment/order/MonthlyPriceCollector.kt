/*
 * Writes each emitted monthly amount into linkText as a formatted price.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.formatPrice

class MonthlyPriceCollector<T>(
    private val fragment: CreateInstallmentPlanFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any Number is accepted; toLong drops the fraction, so 1234.9 shows as 1234.
        fragment.binding.linkText.text = (value as Number).toLong().formatPrice(fragment.requireContext())
    }
}
