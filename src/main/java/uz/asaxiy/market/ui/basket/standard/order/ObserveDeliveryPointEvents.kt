/*
 * Suspends while collecting deliveryPointEvents into MainAddressCollector, which fills
 * mainAddressAdapter.
 */
package uz.asaxiy.market.ui.basket.standard.order

suspend fun CreateStandardPurchaseFragment.observeDeliveryPointEvents() {
    viewModel.deliveryPointEvents.collect(MainAddressCollector(this))
}
