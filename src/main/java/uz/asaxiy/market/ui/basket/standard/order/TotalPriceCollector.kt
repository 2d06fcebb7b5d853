/*
 * Stores each emitted number as the fragment's totalPrice and shows it formatted in helperText.
 * toLong truncates fractional values, so 1999.9 becomes 1999.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.formatPrice

internal class TotalPriceCollector(
    private val f: CreateStandardPurchaseFragment,
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        val total = value.toLong()
        f.totalPrice = total
        f.binding.helperText.text = total.formatPrice(f.requireContext())
    }
}
