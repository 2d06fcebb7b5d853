/*
 * Suspends collecting productsLoadState, routing each result through the unfiltered
 * BasketProductListCollector.
 */
package uz.asaxiy.market.ui.basket.installment.order

private suspend fun CreateInstallmentPlanFragmentNew.collectProductsLoadState() {
    viewModel().productsLoadState.collect(BasketProductListCollector(this))
}
