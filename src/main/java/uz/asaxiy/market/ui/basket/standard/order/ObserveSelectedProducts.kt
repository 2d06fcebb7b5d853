/*
 * Sends every personState emission to a SelectedProductsCollector bound to this fragment.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal suspend fun CreateStandardPurchaseFragmentNew.observeSelectedProducts() {
    viewModel.personState.collect(SelectedProductsCollector(this))
}
