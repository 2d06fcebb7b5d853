/*
 * Feeds each last-watched product list into the collector that updates that section.
 */
package uz.asaxiy.market.ui.home.single_product

internal suspend inline fun SingleProductFragment.collectLastWatchedProducts() {
    viewModel.lastWatchedProducts.collect(lastWatchedProductsCollector())
}
