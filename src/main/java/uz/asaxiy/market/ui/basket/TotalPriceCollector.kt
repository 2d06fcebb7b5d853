package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector

/** Publishes the given price plus the second value of each emitted pair as the total amount. */
class TotalPriceCollector(
    private val model: BasketViewModel,
    private val price: Long,
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        // The second element is cast to Number, so a non-numeric value throws ClassCastException;
        // for example price 5000 and second 12000 give total 17000.
        val selectedTotal: Long = (value.second as Number).toLong()
        model.totalAmountState.value = price + selectedTotal
    }
}
