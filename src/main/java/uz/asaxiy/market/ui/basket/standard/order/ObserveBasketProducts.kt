/*
 * Feeds personState into BasketProductsCollector; suspends until collection ends or is cancelled.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal suspend fun CreateStandardPurchaseFragment.observeBasketProducts() {
    viewModel().personState.collect(BasketProductsCollector(this))
}
