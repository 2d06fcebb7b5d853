/*
 * Fetches the about-us content once, when the view model is created, and publishes it through a
 * state flow that starts as Loading. A connectivity check runs first, then the use case's flow is
 * collected and each BaseResult is mapped to a Resource.
 */
package uz.asaxiy.market.ui.profile.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.about.AboutUs
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import usecase.FaqUseCase

class AboutAsaxiyViewModel(
    private val faqUseCase: FaqUseCase,
    private val networkHelper: NetworkHelper
): ViewModel() {

    val uiState = MutableStateFlow<Resource<AboutUs>>(Resource.Loading)

    init {
        viewModelScope.launch {
            // When offline, no request is made and the state ends as an error carrying "internet".
            if (!networkHelper.isConnected()){
                uiState.value = Resource.Error("internet")
                return@launch
            }
            // Any upstream exception becomes an error state with its message and is recorded,
            // which ends collection.
            faqUseCase.getAboutUs().onStart { uiState.value = Resource.Loading }
                .catch { e ->
                    uiState.value = Resource.Error(e.message)
                    recordCrash(e)
                }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> uiState.value = Resource.Error(result.rawResponse)
                        is BaseResult.Success -> uiState.value = Resource.Success(result.data)
                    }
                }
        }
    }
}
