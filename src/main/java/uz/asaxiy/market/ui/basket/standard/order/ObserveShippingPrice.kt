/*
 * Suspends while collecting shippingPriceState into ShippingPriceCollector for this fragment.
 */
package uz.asaxiy.market.ui.basket.standard.order

suspend fun CreateStandardPurchaseFragment.observeShippingPrice() {
    viewModel.shippingPriceState.collect(ShippingPriceCollector(this))
}
