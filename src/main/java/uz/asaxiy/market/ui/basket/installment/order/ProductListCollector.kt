/*
 * Collects basket product lists and publishes each as a successful product load state, replacing
 * any earlier loading or error state.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

internal class ProductListCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<List<BasketProduct>> {
    override suspend fun emit(value: List<BasketProduct>) {
        // An empty list is still published as success.
        model.productsLoadState.value = Resource.Success(value)
    }
}
