/*
 * Handles a failed basket products flow: the error message goes into oneClickProductsState first,
 * then the throwable goes to recordCrash, and nothing is emitted.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class ProductsErrorHandler(private val model: CreateInstallmentOrderViewModel) {
    suspend operator fun invoke(collector: FlowCollector<List<BasketProduct>>, e: Throwable) {
        model.oneClickProductsState.value = Resource.Error(e.message)
        recordCrash(e)
    }
}
