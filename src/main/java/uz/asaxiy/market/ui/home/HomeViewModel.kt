/*
 * Holds home screen state: creation starts collecting the home use case into homeState, and the
 * network status flow plus idle product and story states are also exposed.
 */
package uz.asaxiy.market.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketUseCase
import home.HomeUseCase
import home.StoryUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import product.SingleProductUseCase
import uz.asaxiy.domain.home.HomeData
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class HomeViewModel @Inject constructor(
    val networkHelper: NetworkHelper,
    networkStatusManager: NetworkStatusManager,
    val homeUseCase: HomeUseCase,
    val singleProductUseCase: SingleProductUseCase,
    val basketUseCase: BasketUseCase,
    val storyUseCase: StoryUseCase,
) : ViewModel() {

    /**
     * Declared before the init block below, because property initializers and init blocks run in
     * order and home() writes this flow.
     */
    val homeState = MutableStateFlow<Resource<HomeData>>(Resource.Idle)

    init {
        home()
    }

    val productState = MutableStateFlow<Resource<DefaultResponse>>(Resource.Idle)
    val storyState = MutableStateFlow<Resource<DefaultResponse>>(Resource.Idle)

    init {
        storyState.asStateFlow()
    }

    val networkStatus = networkStatusManager.networkStatusFlow

    fun home() {
        // Each call launches a new collector without cancelling earlier ones, so repeated calls
        // can both write homeState.
        viewModelScope.launch {
            homeUseCase.getHome().collect { homeState.value = it }
        }
    }
}
