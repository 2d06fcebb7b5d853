/*
 * Turns each order-creation result into an event on the view model's mainAddressEvents. An error
 * carries the raw response's message, and a success carries the returned payment data.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.create_order.MakePaymentResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class CreateOrderCollector(
    private val model: CreateStandardPurchaseViewModel,
) : FlowCollector<BaseResult<MakePaymentResponse, WrappedResponse<MakePaymentResponse>>> {
    override suspend fun emit(value: BaseResult<MakePaymentResponse, WrappedResponse<MakePaymentResponse>>) {
        // Each result becomes one Resource event on the same stream where the loading and failure
        // states are emitted.
        when (value) {
            is BaseResult.Error -> model.mainAddressEvents.emit(Resource.Error(value.rawResponse.message))
            is BaseResult.Success -> model.mainAddressEvents.emit(Resource.Success(value.data))
        }
    }
}
