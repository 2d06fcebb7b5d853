/*
 * Adds a fixed price to each basket price emission and stores the sum in elapsedTime.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.FlowCollector

internal class TotalPriceCollector(
    private val model: SingleOrderStandardPurchaseViewModel,
    private val price: Long
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // Only the pair's second value is read, and it must be a Number; for example, 1500 with
        // price 200 gives 1700.
        model.elapsedTime.value = (value.second as Number).toLong() + price
    }
}
