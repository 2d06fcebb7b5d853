/*
 * While the view is started, passes each network-state value, along with the given dialog, to
 * NetworkStateCollector.
 */
package uz.asaxiy.market.ui.profile

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope

fun ProfileFragment.listenNetworkConnection(dialog: AlertDialog) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        profileViewModel.networkState.collect(NetworkStateCollector(dialog, this@listenNetworkConnection))
    }
}
