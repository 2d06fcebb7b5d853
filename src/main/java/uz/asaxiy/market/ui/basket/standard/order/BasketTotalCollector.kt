package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector

class BasketTotalCollector<T>(
    val model: CreateStandardPurchaseViewModel,
    val price: Long
) : FlowCollector<T> {
    /**
     * The value must be a Pair whose second element is a Number, or the cast throws. The stored
     * value is that number plus price.
     */
    override suspend fun emit(value: T) {
        // The delivery price is the second value of the emitted pair
        val (_, deliveryPrice) = value as Pair<*, *>
        model.selectedAddressId.value = (deliveryPrice as Number).toLong() + price
    }
}
