/*
 * Suspends while collecting deliveryPointState into AddressCollector, which fills addressAdapter.
 */
package uz.asaxiy.market.ui.basket.standard.order

suspend fun CreateStandardPurchaseFragment.observeAddressState() {
    viewModel.deliveryPointState.collect(AddressCollector(this))
}
