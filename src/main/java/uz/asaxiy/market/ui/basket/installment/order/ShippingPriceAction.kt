/*
 * Fetches the shipping price for one request and reports it on the model's deliveryPointEvents as
 * Loading, Error or Success. On success, it starts a collector that keeps selectedAmountState
 * equal to that shipping price plus the current basket amount. The collector's job sits in a
 * companion object, so it is shared by every instance: a later success cancels the collector
 * started by an earlier one.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class ShippingPriceAction(
    private val model: CreateInstallmentOrderViewModel,
    private val request: ShippingPriceRequest,
) {
    private companion object {
        // Basket price collector for the latest shipping price; a newer price replaces it.
        @Volatile
        private var basketPriceJob: Job? = null
    }

suspend fun run() {
        val network = model.networkHelper
        // When offline, the code emits Error("internet") and returns before touching the
        // repository, so no Loading event is sent.
        if (!network.isConnected()) {
            model.deliveryPointEvents.emit(Resource.Error("internet"))
            return
        }

        // onStart emits Loading before the shipping-price flow begins producing values.
        model.basketUseCase.repository.getShippingPrice(request).onStart {
                model.deliveryPointEvents.emit(Resource.Loading)
            }.catch { e ->
                model.deliveryPointEvents.emit(Resource.Error(e.message))
                // catch only handles exceptions from upstream, meaning the repository flow and
                // onStart, not those thrown inside the collector below.
                e.recordCrash()
            }.collect(object : FlowCollector<BaseResult<Int, WrappedResponse<Int>>> {
                override suspend fun emit(value: BaseResult<Int, WrappedResponse<Int>>) {
                    when (value) {
                        is BaseResult.Error -> {
                            model.deliveryPointEvents.emit(Resource.Error(value.rawResponse.message))
                        }
                        is BaseResult.Success -> {
                            model.deliveryPointEvents.emit(Resource.Success(value.data))
                            // The price is captured once here, so every later basket update is
                            // added to this same shipping price.
                            val price = value.data.toLong()
                            // Total = shipping price + basket amount (second element of the pair)
                            basketPriceJob?.cancel()
                            // The collector is launched in viewModelScope rather than collected
                            // inline, so run is not held by the basket flow, and the collector is
                            // cancelled with the view model.
                            basketPriceJob = model.viewModelScope.launch {
                                model.basketUseCase.repository.observeBasketPrice(true).collect(object : FlowCollector<Any> {
                                    override suspend fun emit(value: Any) {
                                        val pair = value as Pair<*, *>
                                        // For example, a shipping price of 15000 and a basket
                                        // amount of 200000 give 215000.
                                        model.selectedAmountState.value = price + (pair.second as Number).toLong()
                                    }
                                })
                            }
                        }
                        else -> null
                    }
                }
            })
    }
}
