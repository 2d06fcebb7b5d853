/*
 * Collects mainViewModel's confirmationState into ConfirmationCollector while the fragment's view
 * lifecycle is started.
 */
package uz.asaxiy.market.ui.profile

import androidx.lifecycle.lifecycleScope

fun ProfileFragment.observeConfirmation() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        mainViewModel.confirmationState.collect(ConfirmationCollector(this@observeConfirmation))
    }
}
