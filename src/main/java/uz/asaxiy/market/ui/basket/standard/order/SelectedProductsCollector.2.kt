/*
 * On each emission, publishes to personState, as Resource.Success, only the basket products whose
 * id appears in ids.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

internal class SelectedProductsCollector(
    private val model: CreateStandardPurchaseViewModel,
    private val ids: List<Int>,
) : FlowCollector<List<BasketProduct>> {
    override suspend fun emit(value: List<BasketProduct>) {
        // Each product costs a linear scan of ids, and an empty ids list yields an empty success
        // list.
        model.personState.value = Resource.Success(value.filter { it.id in ids })
    }
}
