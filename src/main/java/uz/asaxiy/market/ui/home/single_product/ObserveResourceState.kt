/*
 * Drains favourite state into the shared ResourceStateCollector singleton, suspending while
 * collecting.
 */
package uz.asaxiy.market.ui.home.single_product

internal suspend fun SingleProductFragment.observeResourceState() {
    viewModel.favouriteState.collect(ResourceStateCollector)
}
