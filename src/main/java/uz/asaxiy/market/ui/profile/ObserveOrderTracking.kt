/*
 * Feeds orderTrackingState to OrderTrackingCollector, but only while the fragment's view lifecycle
 * is started.
 */
package uz.asaxiy.market.ui.profile

import androidx.lifecycle.lifecycleScope

fun ProfileFragment.observeOrderTracking() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        profileViewModel.orderTrackingState.collect(OrderTrackingCollector(this@observeOrderTracking))
    }
}
