/*
 * Holds the splash screen's state: the profile and force-update results written by the me and
 * forceUpdate loaders, plus the network status.
 */
package uz.asaxiy.market.ui.splash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import uz.asaxiy.domain.profile.dto.force_update.ForceUpdate
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import usecase.AppVersionUseCase
import usecase.EditProfileUseCase

class SplashViewModel(
    val networkHelper: NetworkHelper,
    val editProfileUseCase: EditProfileUseCase,
    val appVersionUseCase: AppVersionUseCase,
    networkStatusManager: NetworkStatusManager
) : ViewModel() {
    /**
     * Both states start as Loading, so observers see loading until a loader writes a result.
     */
    val meState = MutableStateFlow<Resource<Me>>(Resource.Loading)
    val forceUpdateState = MutableStateFlow<Resource<ForceUpdate>>(Resource.Loading)
    /**
     * The manager's flow is exposed directly, and the manager itself is not kept as a field.
     */
    val networkStatus = networkStatusManager.networkStatusFlow
}
