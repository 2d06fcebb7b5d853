/*
 * Stores each collected number as the model's request timestamp.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector

internal class ProductCostCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // toLong drops any fraction, so 12.9 is stored as 12.
        model.requestTimestamp = value.toLong()
    }
}
