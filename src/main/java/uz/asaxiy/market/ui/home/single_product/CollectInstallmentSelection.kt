/*
 * Feeds navigation events to the installment selection collector and suspends while collecting.
 */
package uz.asaxiy.market.ui.home.single_product

internal suspend fun SingleProductFragment.collectInstallmentSelection() {
    viewModel.navigationEventFlow.collect(installmentSelectionCollector())
}
