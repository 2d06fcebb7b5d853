/*
 * Publishes every emitted list of basket products, empty or not, as a success in the view model's
 * oneClickProductsState.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

class ProductsCollector(private val model: CreateInstallmentOrderViewModel) :
    FlowCollector<List<BasketProduct>> {
    override suspend fun emit(value: List<BasketProduct>) {
        model.oneClickProductsState.value = Resource.Success(value)
    }
}
