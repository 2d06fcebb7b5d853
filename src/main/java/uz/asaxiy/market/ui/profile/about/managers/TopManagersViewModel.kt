/*
 * Loads the top managers and publishes their state through uiState. topManagers checks
 * connectivity first, then collects the repository flow. It maps the flow's start to Loading,
 * thrown exceptions to Error plus crash reporting, and each BaseResult to Error or Success.
 */
package uz.asaxiy.market.ui.profile.about.managers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecase.FaqUseCase
import uz.asaxiy.domain.profile.dto.about.Manager
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class TopManagersViewModel(private val faqUseCase: FaqUseCase, private val networkHelper: NetworkHelper) : ViewModel() {
    /**
     * Starts as Loading, so observers see Loading before topManagers is first called.
     */
    val uiState = MutableStateFlow<Resource<List<Manager>>>(Resource.Loading)

    fun topManagers() {
        viewModelScope.launch {
            // When offline, no request is made and the state becomes Error with the message
            // "internet".
            if (networkHelper.isConnected) {
                faqUseCase.repository.getTopManagers().onStart {
                    uiState.value = Resource.Loading
                }.catch {
                    uiState.value = Resource.Error(it.message)
                    recordCrash(it)
                }.collect { result ->
                    when (result) {
                        is BaseResult.Error -> uiState.value = Resource.Error(result.rawResponse)
                        is BaseResult.Success -> uiState.value = Resource.Success(result.data)
                    }
                }
            } else uiState.value = Resource.Error("internet")
        }
    }
}
