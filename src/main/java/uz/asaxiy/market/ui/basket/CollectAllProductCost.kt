/*
 * Collects non-installment basket prices into a ProductCostCollector bound to this view model.
 */
package uz.asaxiy.market.ui.basket

internal suspend fun BasketViewModel.collectAllProductCost() {
    basketUseCase.repository.observeBasketPrice(installmentPlan = false).collect(
        ProductCostCollector(this)
    )
}
