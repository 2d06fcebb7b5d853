/*
 * Wraps each emitted one-click product list in Resource.Success and publishes it to purchaseState.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

class OneClickProductsCollector(
    private val model: CreateStandardPurchaseViewModel,
) : FlowCollector<List<BasketProduct?>?> {
    override suspend fun emit(value: List<BasketProduct?>?) {
        // A null list is published as Success too.
        model.purchaseState.value = Resource.Success(value)
    }
}
