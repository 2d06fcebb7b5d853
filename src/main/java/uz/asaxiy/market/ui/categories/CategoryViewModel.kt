/*
 * Exposes the root category list as a state flow for the screen to observe. Each load checks
 * connectivity, then collects the use case flow, mapping its results into Resource states and
 * recording any thrown failure.
 */
package uz.asaxiy.market.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecase.RootCategoryUseCase
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class CategoryViewModel(
    private val rootCategoryUseCase: RootCategoryUseCase,
    private val networkHelper: NetworkHelper,
    networkStatusManager: NetworkStatusManager
)  : ViewModel() {

    /**
     * Starts as Loading, so observers see loading before any load runs; each load overwrites it.
     */
    private val _resourceState = MutableStateFlow<Resource<List<Category?>>>(Resource.Loading)
    val resourceState : StateFlow<Resource<List<Category?>>> get() =  _resourceState

    val networkStatus = networkStatusManager.networkStatusFlow

    fun rootCategory() {
        viewModelScope.launch {
            // Offline, the use case is never called and the state becomes an error with the text
            // internet.
            if (!networkHelper.isNetworkAvailable()){
                _resourceState.value = Resource.Error("internet")
                return@launch
            }
            rootCategoryUseCase().onStart {
                _resourceState.value = Resource.Loading
            }.catch {
                // A thrown failure stops collection; its message, possibly null, becomes the
                // error.
                _resourceState.value = Resource.Error(it.message)
                recordCrash(it)
            }.collect {
                // Results other than Success or Error leave the state unchanged.
                when(it){
                    is BaseResult.Error -> _resourceState.value = Resource.Error(it.rawResponse)
                    is BaseResult.Success -> _resourceState.value = Resource.Success(it.data)
                    else -> Unit
                }
            }
        }
    }

    /** The same load, under the name the categories screen calls. */
    fun fetchRootCategory() = rootCategory()
}
