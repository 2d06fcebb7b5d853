package uz.asaxiy.market.ui.profile

import android.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector

class NetworkStateCollector<T>(
    private val alertDialog: AlertDialog,
    private val fragment: ProfileFragment
) : FlowCollector<T> {

    // Hides the offline dialog and refreshes once connected; shows it when the connection is lost.
    override suspend fun emit(value: T) {
        // The cast assumes the flow emits only Booleans. Any other T throws ClassCastException.
        when (value as Boolean) {
            true -> {
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                    // The refresh runs only when the dialog had been showing, so repeated true
                    // values do not trigger repeated refreshes.
                    fragment.refreshAuthState()
                }
            }
            false -> {
                if (!alertDialog.isShowing)
                    alertDialog.show()
            }
        }
    }
}
