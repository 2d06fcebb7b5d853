/*
 * Collects meState into MeStateCollector while the fragment's view is started.
 */
package uz.asaxiy.market.ui.profile

import androidx.lifecycle.lifecycleScope

fun ProfileFragment.observeMe() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        profileViewModel.meState.collect(MeStateCollector(this@observeMe))
    }
}
