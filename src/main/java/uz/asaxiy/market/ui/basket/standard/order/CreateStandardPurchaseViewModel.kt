package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import model.CouponPriceResponse
import basket.BasketUseCase
import basket.OneClickUseCase
import uz.asaxiy.domain.basket.dto.coupon.CouponPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getCachedMe

/**
 * Screen state for placing a standard purchase. Every request first checks connectivity, then
 * reports Idle, Success or Error on its own flow. Errors carry either the throwable message or the
 * raw server response.
 */
class CreateStandardPurchaseViewModel(
    private val networkHelper: NetworkHelper,
    private val basketUseCase: BasketUseCase,
    private val oneClickUseCase: OneClickUseCase,
) : ViewModel() {

    val personState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val personList = arrayListOf<CouponPriceResponse>()
    private val _personsLiveData = MutableLiveData<CouponPriceResponse>()
    val purchaseState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val payerId = MutableStateFlow(0L)
    val deliveryPointState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    /**
     * SharedFlow with no replay: an emission made while nothing is collecting is dropped. This
     * differs from mainAddressState, which keeps the last value for late collectors.
     */
    val deliveryPointEvents = MutableSharedFlow<Resource<Any?>>()
    val mainAddressState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val mainAddressEvents = MutableSharedFlow<Resource<Any?>>()
    val couponPriceState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val couponPriceEvents = MutableSharedFlow<Resource<Any?>>()
    val shippingPriceState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val shippingPriceEvents = MutableSharedFlow<Resource<Any?>>()
    val internetErrorEvents = MutableSharedFlow<Resource<Any?>>()
    val selectedAddressId = MutableStateFlow(0L)
    val personsLiveData get() = _personsLiveData

    /**
     * The list and the live data are seeded with the cached current user, so a payer is selected
     * before the screen loads anything.
     */
    init {
        val me = getCachedMe()

        val person = CouponPriceResponse(me.full_name, me.phone)
        personList.add(person)
        setPerson(person)
    }

    fun deliveryPointByCityId(regionId: Int, cityId: Int?) {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                deliveryPointEvents.emit(Resource.Error("internet"))

                return@launch
            }

            // onStart emits Idle before the request runs, so a collector can clear the previous
            // result before the new one arrives.
            basketUseCase.repository.deliveryPointByCityId(regionId, cityId).onStart {
                deliveryPointEvents.emit(Resource.Idle)
            }.catch {
                deliveryPointEvents.emit(Resource.Error(it.message))

                // Flow failures are also sent to crash reporting. BaseResult.Error responses are
                // not, since they are expected server answers.
                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        deliveryPointEvents.emit(Resource.Error(result.rawResponse))
                    }

                    is BaseResult.Success -> {
                        deliveryPointEvents.emit(Resource.Success(result.data))
                    }
                }
            }
        }
    }

    fun mainAddress() {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                // mainAddress reports through the StateFlow, so a repeated identical
                // Error("internet") is conflated and observers see it only once in a row.
                mainAddressState.value = Resource.Error("internet")

                return@launch
            }

            basketUseCase.repository.mainAddress().onStart {
                mainAddressState.value = Resource.Idle
            }.catch {
                mainAddressState.value = Resource.Error(it.message)

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        mainAddressState.value = Resource.Error(result.rawResponse)
                    }

                    is BaseResult.Success -> {
                        mainAddressState.value = Resource.Success(result.data)
                    }
                }
            }
        }
    }

    fun setPerson(person: CouponPriceResponse) {
        // This assigns LiveData.value directly, so it must be called on the main thread; init runs
        // wherever the ViewModel is created.
        _personsLiveData.value = person
    }

    /**
     * Each call launches an independent coroutine, so rapid repeated calls can deliver results out
     * of order on shippingPriceEvents.
     */
    fun shippingPriceWithPayer(params: ShippingPriceRequest) {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                shippingPriceEvents.emit(Resource.Error("internet"))

                return@launch
            }

            basketUseCase.repository.shippingPriceWithPayer(params).onStart {
                shippingPriceEvents.emit(Resource.Idle)
            }.catch {
                shippingPriceEvents.emit(Resource.Error(it.message))

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        shippingPriceEvents.emit(Resource.Error(result.rawResponse))
                    }

                    is BaseResult.Success -> {
                        shippingPriceEvents.emit(Resource.Success(result.data))
                    }
                }
            }
        }
    }

    /**
     * The internet check happens once at launch. A connection lost mid-request surfaces through
     * catch as an error message instead.
     */
    fun couponPrice(request: CouponPriceRequest) {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                couponPriceEvents.emit(Resource.Error("internet"))

                return@launch
            }


            basketUseCase.repository.couponPrice(request).onStart {
                couponPriceEvents.emit(Resource.Idle)
            }.catch {
                couponPriceEvents.emit(Resource.Error(it.message))

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        couponPriceEvents.emit(Resource.Error(result.rawResponse))
                    }

                    is BaseResult.Success -> {
                        couponPriceEvents.emit(Resource.Success(result.data))
                    }
                }
            }
        }
    }
}
