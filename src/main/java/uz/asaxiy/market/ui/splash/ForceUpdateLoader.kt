/*
 * Starts a force-update check for the given app version in the view model's scope, which cancels
 * it when the view model is cleared.
 */
package uz.asaxiy.market.ui.splash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

fun SplashViewModel.forceUpdate(appVersion: String) {
    viewModelScope.launch {
        // Thrown exceptions become Resource.Error with their message and are recorded.
        appVersionUseCase.repository.checkForceUpdate(appVersion)
            .catch { f -> forceUpdateState.value = Resource.Error(f.message); f.recordCrash() }
            .collect(ForceUpdateCollector(this@forceUpdate))
    }
}
