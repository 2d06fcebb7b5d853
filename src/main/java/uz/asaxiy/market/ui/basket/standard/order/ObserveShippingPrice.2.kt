/*
 * Sends every shippingPriceState emission to a ShippingPriceCollector bound to this fragment.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal suspend fun CreateStandardPurchaseFragmentNew.observeShippingPrice() {
    viewModel.shippingPriceState.collect(ShippingPriceCollector(fragment = this))
}
