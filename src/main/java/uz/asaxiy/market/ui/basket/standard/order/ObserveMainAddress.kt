/*
 * Feeds mainAddressState into MainAddressCollector; suspends until collection ends or is
 * cancelled.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal suspend fun CreateStandardPurchaseFragment.observeMainAddress() {
    viewModel().mainAddressState.collect(MainAddressCollector(this))
}
