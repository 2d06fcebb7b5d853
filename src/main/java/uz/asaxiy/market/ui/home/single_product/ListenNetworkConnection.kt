/*
 * Forwards network status to a collector that shows or hides the given dialog, suspending while
 * collecting.
 */
package uz.asaxiy.market.ui.home.single_product

import android.app.AlertDialog

internal suspend fun SingleProductFragment.listenNetworkConnection(dialog: AlertDialog) {
    viewModel.networkStatusFlow.collect(
        NetworkStateCollector(dialog = dialog, fragment = this)
    )
}
