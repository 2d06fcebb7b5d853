/*
 * Feeds each basket event from the view model into the installment-price collector.
 */
package uz.asaxiy.market.ui.home.single_product

internal suspend inline fun SingleProductFragment.collectInstallmentPrices() {
    viewModel.basketEvents.collect(installmentPriceCollector())
}
