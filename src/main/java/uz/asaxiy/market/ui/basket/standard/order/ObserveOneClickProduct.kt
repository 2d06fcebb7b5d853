/*
 * Sends every purchaseState emission to a OneClickProductCollector bound to this fragment.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal suspend fun CreateStandardPurchaseFragmentNew.observeOneClickProduct() {
    viewModel.purchaseState.collect(OneClickProductCollector(fragment = this))
}
