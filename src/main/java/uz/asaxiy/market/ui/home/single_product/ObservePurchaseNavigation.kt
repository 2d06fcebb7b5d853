/*
 * Opens purchase on each favourite event through PurchaseNavigationCollector, suspending while
 * collecting.
 */
package uz.asaxiy.market.ui.home.single_product

internal suspend fun SingleProductFragment.observePurchaseNavigation() {
    viewModel.favouriteEventFlow.collect(
        PurchaseNavigationCollector(fragment = this)
    )
}
