/*
 * Shows each emitted price in the fragment's label after converting it to Long and formatting it
 * with the fragment's context.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector

import uz.asaxiy.market.utils.formatPrice

internal class PriceCollector(
    private val fragment: CreateStandardPurchaseFragment
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // toLong drops any fraction, so 1999.9 is shown as 1999.
        val sum = value.toLong()

        fragment.binding.labelText.text = formatPrice(
            sum,
            fragment.requireContext()
        )
    }
}
