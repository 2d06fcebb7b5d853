/*
 * Loads the current user's profile into meState, but only when the device is online.
 */
package uz.asaxiy.market.ui.splash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

fun SplashViewModel.me() {
    viewModelScope.launch {
        // Connectivity is checked once, before the request starts, so the repository is never
        // called while offline.
        if (!networkHelper.isNetworkAvailable()) {
            // The UI shows the no-connection state for this message
            meState.value = Resource.Error("internet")
            return@launch
        }
        editProfileUseCase.repository.me()
            .onStart { meState.value = Resource.Loading }
            .catch { f -> meState.value = Resource.Error(f.message); f.recordCrash() }
            .collect(MeCollector(this@me))
    }
}
