/*
 * Feeds selectedAddressId into TotalPriceCollector, which stores each value as totalPrice.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal suspend fun CreateStandardPurchaseFragment.observeSelectedAddressId() {
    viewModel().selectedAddressId.collect(TotalPriceCollector(this))
}
