/*
 * Stores each emitted one-click cost in payerId as a Long, so 12.7 becomes 12.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector

class OneClickProductCostCollector(
    private val model: CreateStandardPurchaseViewModel,
) : FlowCollector<Number?> {
    override suspend fun emit(value: Number?) {
        model.payerId.value = value!!.toLong()
    }
}
