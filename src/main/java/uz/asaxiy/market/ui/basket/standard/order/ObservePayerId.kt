/*
 * Feeds each payerId value into a PriceCollector; suspends for as long as collection runs.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal suspend fun CreateStandardPurchaseFragment.observePayerId() {
    viewModel().payerId.collect(PriceCollector(this))
}
