/*
 * Marks the one-click product list as loading by assigning Resource.Loading to the model's
 * oneClickProductsState before any products arrive.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

internal class AllProductLoadingAction(private val model: CreateInstallmentOrderViewModel) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<List<BasketProduct>>) {
        model.oneClickProductsState.value = Resource.Loading
    }
}
