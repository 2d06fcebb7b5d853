/*
 * Writes the second value of each emitted pair into totalCostState, so Pair(anything, 25000L) sets
 * it to 25000.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector

class ProductCostCollector(private val viewModel: BasketViewModel) :
    FlowCollector<Pair<*, Long>> {
    override suspend fun emit(value: Pair<*, Long>) {
        viewModel.totalCostState.value = value.second
    }
}
