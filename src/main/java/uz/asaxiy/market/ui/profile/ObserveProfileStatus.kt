package uz.asaxiy.market.ui.profile

import androidx.lifecycle.lifecycleScope

fun ProfileFragment.observeProfileStatus() {
    // Runs only while started; cancelled with the fragment's lifecycle.
    lifecycleScope.launchWhenStarted {
        profileViewModel.profileState.collect(ProfileStatusCollector(this@observeProfileStatus))
    }
}
