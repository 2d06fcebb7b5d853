/*
 * Exposes the Plus subscription screen's five operations as read-only state. Each public method
 * launches a coroutine in viewModelScope, runs one use case and writes the outcome into a private
 * MutableStateFlow. The UI observes the matching StateFlow. Every state starts at Resource.Idle,
 * so an observer sees Idle until the first result arrives. The states are independent and the
 * calls may come in any order. Calling a method again starts another coroutine that writes to the
 * same state, so whichever result arrives last wins.
 */
package uz.asaxiy.market.ui.profile.plus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import plususecase.PlusActivateUseCase
import plususecase.PlusInfoUseCase
import plususecase.PriceListUseCase
import plususecase.UnsubscribeUseCase
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest
import uz.asaxiy.domain.profile.dto.plus.PlusFeatures
import uz.asaxiy.domain.profile.dto.plus.PlusInfoModel
import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.collectFlow

class AsaxiyPlusViewModel(
    private val unsubscribeUseCase: UnsubscribeUseCase,
    private val priceListUseCase: PriceListUseCase,
    private val plusActivateUseCase: PlusActivateUseCase,
    private val plusInfoUseCase: PlusInfoUseCase
) : ViewModel() {
    /**
     * Only this class writes these mutable holders; the public properties below are read-only
     * views of the same objects.
     */
    private val unsubscribeState = MutableStateFlow<Resource<Boolean>>(Resource.Idle)
    private val priceListState = MutableStateFlow<Resource<List<PlusPriceModel>>>(Resource.Idle)
    private val plusActivateState = MutableStateFlow<Resource<Boolean>>(Resource.Idle)
    private val plusInformationState = MutableStateFlow<Resource<PlusInfoModel>>(Resource.Idle)
    private val plusFeaturesState = MutableStateFlow<Resource<List<PlusFeatures>>>(Resource.Idle)

    val unsubscribeFlow: StateFlow<Resource<Boolean>> = unsubscribeState.asStateFlow()
    val priceListFlow: StateFlow<Resource<List<PlusPriceModel>>> = priceListState.asStateFlow()
    val plusActivateFlow: StateFlow<Resource<Boolean>> = plusActivateState.asStateFlow()
    val plusInformationFlow: StateFlow<Resource<PlusInfoModel>> = plusInformationState.asStateFlow()
    val plusFeaturesFlow: StateFlow<Resource<List<PlusFeatures>>> = plusFeaturesState.asStateFlow()

    fun unsubscribePlus() {
        viewModelScope.launch {
            unsubscribeUseCase().collectFlow(unsubscribeState)
        }
    }

    fun getPlusPriceList() {
        viewModelScope.launch {
            priceListUseCase().collectFlow(priceListState)
        }
    }

    fun plusActivate(request: PlusActivateRequest) {
        viewModelScope.launch {
            plusActivateUseCase(request).collectFlow(plusActivateState)
        }
    }

    fun getPlusInformation() {
        viewModelScope.launch {
            plusInfoUseCase.plusInformation().collectFlow(plusInformationState)
        }
    }

    fun getPlusFeatures() {
        viewModelScope.launch {
            // Maps BaseResult to Resource by hand instead of using collectFlow. Only Success and
            // Error change the state; any other result leaves the previous value in place, so this
            // path never emits a loading value.
            plusInfoUseCase.plusFeatures().collect { result ->
                when (result) {
                    is BaseResult.Success -> {
                        plusFeaturesState.value = Resource.Success(result.data)
                    }
                    is BaseResult.Error -> {
                        plusFeaturesState.value = Resource.Error(result.rawResponse)
                    }
                    else -> {}
                }
            }
        }
    }
}
