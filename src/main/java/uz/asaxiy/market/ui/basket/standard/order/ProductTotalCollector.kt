package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector

class ProductTotalCollector<T>(
    val model: CreateStandardPurchaseViewModel,
    val price: Long
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted number is added to price, so a price of 50000 and an emitted 15000 store
        // 65000.
        model.selectedAddressId.value = price + (value as Number).toLong()
    }
}
