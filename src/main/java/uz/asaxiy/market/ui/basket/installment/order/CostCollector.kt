/*
 * Turns each emitted pair of basket products and cost into an installment amount request that is
 * sent through the view model.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest

class CostCollector(private val model: CreateInstallmentOrderViewModel) :
    FlowCollector<Pair<List<BasketProduct>, Number>> {
    override suspend fun emit(value: Pair<List<BasketProduct>, Number>) {
        // The cost is cut to a whole number through Long, so 1234.9 becomes 1234.
        val requestCost: Int = value.second.toLong().toInt()
        val requestProducts: List<Int> = value.first.map { it.id }
        // The cost's Long value is stored as requestTimestamp before the request is made.
        model.requestTimestamp = value.second.toLong()
        model.installmentByCompany(
            amountRequest = CalculateAmountRequest(
                cost = requestCost,
                products = requestProducts
            )
        )
    }
}
