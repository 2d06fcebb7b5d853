/*
 * Keeps the screen state for one standard-purchase order in state flows that the UI can observe,
 * each starting at Loading. Each public method launches a coroutine in viewModelScope and writes
 * its outcome into one of these flows. Thrown exceptions become Error with the exception's message
 * and are recorded as crashes. Calls are not serialized, so repeated calls can overlap and the
 * last write to a flow wins.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import basket.BasketUseCase
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import order.OrderApi
import app.order.inject.OrderRepositoryOwner
import uz.asaxiy.domain.basket.dto.payment.MakePaymentWithPayerRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest

class SingleOrderStandardPurchaseViewModel constructor(
    val networkHelper: NetworkHelper,
    val standardPurchaseOrdersUseCase: OrderRepositoryOwner,
    val basketUseCase: BasketUseCase,
    val orderApi: OrderApi,
) : ViewModel() {
    val orderState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    val statusState = MutableStateFlow<Resource<List<OrderStatus>>>(Resource.Loading)
    val trackState = MutableStateFlow<Resource<List<Track>>>(Resource.Loading)
    val reviewState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    val deliveryState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    val elapsedTime = MutableStateFlow(0L)
    /**
     * Created with no replay, so events emitted while nothing collects are dropped rather than
     * kept for a later collector.
     */
    val eventChannel = MutableSharedFlow<Any>()

    fun getStatus(orderId: Int, phone: String) {
        viewModelScope.launch {
            // The launched coroutine stays active until this flow completes or viewModelScope is
            // cancelled.
            standardPurchaseOrdersUseCase.orderRepository.getOrderStatus(phone, orderId).onStart {
                statusState.value = Resource.Loading
            }.catch {
                statusState.value = Resource.Error(it.message)
                it.recordCrash()
            }.collect { baseResult ->
                when (baseResult) {
                    is BaseResult.Error -> {
                        // A BaseResult.Error uses the raw response as its message and, unlike the
                        // catch path, records no crash.
                        statusState.value = Resource.Error(
                            baseResult.rawResponse,
                        )
                    }
                    is BaseResult.Success -> {
                        statusState.value = Resource.Success(baseResult.data)
                    }
                }
            }
        }
    }

    fun singleOrder(orderId: Int) {
        viewModelScope.launch {
            // These local functions write only to orderState, keeping the order's state separate
            // from the status and tracking flows.
            fun orderOnStart() {
                orderState.value = Resource.Loading
            }

            fun orderOnError(ex: Throwable) {
                orderState.value = Resource.Error(ex.message)
                ex.recordCrash()
            }

            // Because this check runs before the flow starts, an offline call moves orderState
            // straight to Error with "internet" and never shows Loading.
            if (!networkHelper.isNetworkAvailable()) {
                orderState.value = Resource.Error("internet")
                return@launch
            }
            // onStart resets the state to Loading on every call, so a stale result is cleared
            // before the new one arrives. A loaded order goes on to load its tracking.
            standardPurchaseOrdersUseCase.orderRepository.getSingleOrder(orderId)
                .onStart { orderOnStart() }
                .catch { ex -> orderOnError(ex) }
                .collect(SingleOrderCollector(this@SingleOrderStandardPurchaseViewModel))
        }
    }

    fun getTrack(orderId: Int) {
        viewModelScope.launch { getTrackAction(this@SingleOrderStandardPurchaseViewModel, orderId) }
    }

    fun shippingPriceWithPayer(request: ShippingPriceRequest) {
        viewModelScope.launch { launchShippingPriceWithPayer(request) }
    }

    /** Adds the basket total to the shipping price; the sum goes to elapsedTime. */
    fun totalPrice(price: Int) {
        viewModelScope.launch { loadTotalPrice(price.toLong()) }
    }

    fun makePaymentWithPayer(request: MakePaymentWithPayerRequest) {
        viewModelScope.launch { makePaymentAction(this@SingleOrderStandardPurchaseViewModel, request) }
    }

}
