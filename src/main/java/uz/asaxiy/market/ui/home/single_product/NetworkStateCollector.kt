/*
 * Keeps the dialog in step with connectivity, acting only when the status disagrees with the
 * dialog's visibility, so repeated equal values do nothing.
 */
package uz.asaxiy.market.ui.home.single_product

import android.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector

class NetworkStateCollector(
    private val dialog: AlertDialog,
    private val fragment: SingleProductFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(fragment) {
            if (value && dialog.isShowing) {
                dialog.dismiss()
                // After reconnecting, the product is reloaded, with id 0 used when productId is
                // null.
                viewModel.loadSingleProduct(productId ?: 0)
            } else if (!value && !dialog.isShowing) {
                dialog.show()
            }
        }
    }
}
