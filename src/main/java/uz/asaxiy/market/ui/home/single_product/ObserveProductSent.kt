/*
 * Passes one-click events to ProductSentCollector and suspends the caller while collecting.
 */
package uz.asaxiy.market.ui.home.single_product

internal suspend fun SingleProductFragment.observeProductSent() {
    viewModel.oneClickEvents.collect(
        ProductSentCollector(fragment = this)
    )
}
