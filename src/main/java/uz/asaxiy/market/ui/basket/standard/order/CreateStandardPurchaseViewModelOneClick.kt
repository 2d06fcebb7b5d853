/*
 * Feeds the view model's state from the repository's one-click flows: products go through
 * OneClickProductsCollector into purchaseState, and the cost goes through
 * OneClickProductCostCollector into payerId.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun CreateStandardPurchaseViewModel.collectOneClickProducts() {
    oneClickUseCase.repository
        .oneClickProducts()
        .onStart {
            purchaseState.value = Resource.Loading
        }.catch {
            purchaseState.value = Resource.Error(it.message)
            it.recordCrash()
        }.collect(OneClickProductsCollector(this))
}

suspend fun CreateStandardPurchaseViewModel.collectOneClickProductCost() {
    // With no onStart or catch here, a failing cost flow ends this call with its exception.
    oneClickUseCase.repository
        .oneClickProductCost()
        .collect(OneClickProductCostCollector(this))
}
