/*
 * Suspends collecting oneClickProductsState, routing each result through
 * BasketProductFilterCollector.
 */
package uz.asaxiy.market.ui.basket.installment.order

private suspend fun CreateInstallmentPlanFragmentNew.collectOneClickProducts() {
    viewModel().oneClickProductsState.collect(BasketProductFilterCollector(this))
}
