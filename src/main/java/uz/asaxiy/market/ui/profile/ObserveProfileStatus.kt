package uz.asaxiy.market.ui.profile

import androidx.lifecycle.lifecycleScope

fun ProfileFragment.observeProfileStatus() {
    // Runs only while started; cancelled with the view's lifecycle.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        profileViewModel.profileState.collect(ProfileStatusCollector(this@observeProfileStatus))
    }
}
