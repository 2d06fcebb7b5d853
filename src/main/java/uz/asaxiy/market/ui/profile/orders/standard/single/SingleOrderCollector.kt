/*
 * Handles each single-order result. A success publishes the order to orderState and then requests
 * its track by the order's id. An error publishes the message from the wrapped response.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class SingleOrderCollector(
    private val model: SingleOrderStandardPurchaseViewModel,
) : FlowCollector<BaseResult<Order, WrappedResponse<Order>>> {

    override suspend fun emit(value: BaseResult<Order, WrappedResponse<Order>>) {
        when (value) {
            is BaseResult.Success -> {
                model.orderState.value = Resource.Success(value.data)
                val id = value.data.id
                // Tracking is requested only on success, once the order id is known.
                model.getTrack(id)
            }
            is BaseResult.Error -> model.orderState.value = Resource.Error(value.rawResponse.message)
        }
    }
}
