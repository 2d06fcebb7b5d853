package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import mk.BasketUseCase
import mk.OneClickUseCase
import uk.MurobahaUseCase
import yk.EditProfileUseCase

import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class CreateInstallmentOrderViewModel(
    val networkHelper: NetworkHelper,
    val basketUseCase: BasketUseCase,
    val oneClickUseCase: OneClickUseCase,
    val murobahaUseCase: MurobahaUseCase,
    val editProfileUseCase: EditProfileUseCase
) : ViewModel() {

    /**
     * Every Resource state starts as Loading, so the UI shows progress until the first result
     * arrives.
     */
    val _basketProductsState = MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)

    val _oneClickProductsState = MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)

    val _productsLoadState =
        MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)
    /**
     * Costs start at 0 and stay 0 until the first cost emission.
     */
    val _productCostState = MutableStateFlow(0L)

    val _oneClickProductCostState = MutableStateFlow(0L)

    val _deliveryPriceState = MutableStateFlow(0L)

    val _totalAmountState = MutableStateFlow(0L)

    val regionsEvents = MutableSharedFlow<Resource<Any?>>()

    val _regionsState = MutableStateFlow<Resource<Any?>>(Resource.Loading)
    val _cityState = MutableStateFlow<Resource<Any?>>(Resource.Loading)

    val _mainAddressState = MutableStateFlow<Resource<Any?>>(Resource.Loading)
    val deliveryPointEvents = MutableSharedFlow<Resource<Any?>>()
    val _selectedAmountState = MutableStateFlow(0L)
    /**
     * Starts empty and is replaced as a whole on each basket emission, never mutated in place.
     */
    val _productListState = MutableStateFlow<List<BasketProduct>>(mutableListOf())
    val _oneClickProductListState = MutableStateFlow<List<BasketProduct>>(mutableListOf())
    val sessionEvents = MutableSharedFlow<Resource<Any?>>()

    val createOrderEvents = MutableSharedFlow<Resource<Any?>>()

    val installmentEvents = MutableSharedFlow<Resource<Any?>>()
    val murobahaPersonEvents = MutableSharedFlow<Resource<Any?>>()
    val deliveryPointsEvents = MutableSharedFlow<Resource<Any?>>()

    val signatureEvents = MutableSharedFlow<Resource<Any?>>()
    val signatureUploadEvents = MutableSharedFlow<Resource<Any?>>()

    val _murobahaPersonState = MutableStateFlow<Resource<Any?>>(Resource.Loading)
    val _installmentState =
        MutableStateFlow<Resource<Any?>>(Resource.Loading)

    /**
     * Stays 0 until recheckSession gets a Success, and is also 0 when that response has no
     * timestamp.
     */
    var requestTimestamp: Long = 0

    fun mainAddress() {

        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                // When offline, the repository is never called and the state holds "internet"
                // until the next call.
                _mainAddressState.value = Resource.Error("internet")
                return@launch
            }
            // An exception in the flow ends collection without changing _mainAddressState.
            basketUseCase.repository.mainAddress()
                .onStart {

                }.catch {

                }.collect {

                    when (it) {

                        is Resource.Success -> {
                            _mainAddressState.value = Resource.Success(it.data)
                        }

                        is Resource.Loading -> {
                            _mainAddressState.value = Resource.Loading
                        }

                        is Resource.Error -> {
                            // A null error message becomes an empty string here. getRegions and
                            // installmentByCompany pass the message through as is.
                            _mainAddressState.value = Resource.Error(it.message ?: "")
                        }
                    }
                }
        }
    }


    fun getAllProduct() {
        viewModelScope.launch {
            basketUseCase.repository.getAllProduct()
                .onStart {
                }.catch {
                }.collect {
                    _productListState.value = it
                    // Each list emission starts another cost collection, so the cost follows every
                    // basket change; collections started earlier are not cancelled.
                    getAllProductCost()
                }
        }
    }

    // Get All Product Cost
    fun getAllProductCost() {
        viewModelScope.launch {
            basketUseCase.repository.getAllProductCost(true)
                .collect {
                    _productCostState.value = it
                }
        }
    }

    // Get Regions

    fun getRegions() {
        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                // The offline case goes to regionsEvents as a one-shot event, while repository
                // results go to _regionsState. Observers need both.
                regionsEvents.emit(Resource.Error("internet"))
                return@launch
            }
            basketUseCase.repository.getRegions()
                .onStart {

                }.catch {
                }.collect {

                    when (it) {

                        is Resource.Success -> {
                            _regionsState.value = Resource.Success(it.data)
                        }

                        is Resource.Loading -> {
                            _regionsState.value = Resource.Loading
                        }

                        is Resource.Error -> {
                            _regionsState.value = Resource.Error(it.message)
                        }
                    }

                }

        }
    }

    fun deliveryPointByCityId(regionId: Int, cityId: Int?) {
        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                deliveryPointsEvents.emit(Resource.Error("internet"))
                return@launch
            }
            basketUseCase.repository.deliveryPointByCityId(regionId, cityId)
                .onStart {
                }.catch {
                }.collect {
                    // These SharedFlows have no replay. emit suspends until current subscribers
                    // take the value, and with no subscriber the value is lost.
                    deliveryPointsEvents.emit(it)
                }
        }
    }

    fun createInstallment(request: CreateOrderRequest) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                createOrderEvents.emit(Resource.Error("internet"))
                return@launch
            }
            murobahaUseCase.repository.createInstallment(request)
                .onStart {

                }.catch {
                }.collect {
                    createOrderEvents.emit(it)
                }
        }
    }

    fun installmentByCompany(request: CalculateAmountRequest) {
        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                _installmentState.value = Resource.Error("internet")

                return@launch
            }
            murobahaUseCase.repository.installmentByCompany(request)
                .onStart {

                }.catch {

                }.collect {

                    when (it) {

                        is Resource.Success -> {
                            // Only the recommended part of the response is exposed, not the whole
                            // payload.
                            _installmentState.value = Resource.Success(it.data.recommended)

                        }

                        is Resource.Loading -> {
                            _installmentState.value = Resource.Loading
                        }

                        is Resource.Error -> {
                            _installmentState.value = Resource.Error(it.message)
                        }
                    }

                }
        }
    }

    fun oneClickProduct() {
        viewModelScope.launch {

            oneClickUseCase.repository.oneClickProduct()
                .onStart {

                }.catch {

                }.collect {
                    _oneClickProductListState.value = it
                    // Like getAllProduct, every list emission starts a fresh cost collection.
                    oneClickProductCost()
                }
        }
    }


    // Get One Click Product Cost
    fun oneClickProductCost() {
        viewModelScope.launch {
            oneClickUseCase.repository.oneClickProductCost()
                .collect {
                    _oneClickProductCostState.value = it
                }
        }

    }

    fun recheckSession(userPassport: UserPassport) {
        viewModelScope.launch {
            editProfileUseCase.repository.recheckSession(userPassport)
                .onStart {

                }.catch {

                }.collect {

                    // Only Success reaches sessionEvents. Loading and Error are dropped, so
                    // collectors get no signal on failure.
                    when (it) {

                        is Resource.Success -> {
                            // The timestamp is stored before the event is emitted, so collectors
                            // of sessionEvents already see the new value. A null timestamp becomes
                            // 0.
                            requestTimestamp = it.data.timestamp ?: 0L
                            sessionEvents.emit(it)
                        }

                        is Resource.Loading -> {

                        }

                        is Resource.Error -> {

                        }
                    }

                }
        }
    }


    fun uploadSignature(signaturePath: String) {

        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                signatureUploadEvents.emit(Resource.Error("internet"))
                return@launch
            }
            // Emissions pass through unchanged, including Loading, so observers handle every
            // Resource case themselves.
            editProfileUseCase.repository.uploadSignature(signaturePath)
                .onStart {

                }.catch {


                }.collect {

                    signatureUploadEvents.emit(it)
                }
        }
    }

    fun murobahaSearchPerson(
        passportSeria: String,
        passportNumber: String,
        birthday: String
    ) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                _murobahaPersonState.value = Resource.Error("internet")
                return@launch
            }
            murobahaUseCase.repository.murobahaSearchPerson(passportSeria, passportNumber, birthday)
                .catch {

                }.collect {

                    // Loading and Error leave the state untouched. It keeps its last value,
                    // Loading on the first call, until a Success arrives.
                    when (it) {

                        is Resource.Success -> {
                            _murobahaPersonState.value = Resource.Success(it.data)
                        }

                        is Resource.Loading -> {

                        }

                        is Resource.Error -> {

                        }
                    }

                }
        }
    }
}
