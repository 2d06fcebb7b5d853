/*
 * Handles an exception caught from the order-creation flow. It publishes the exception's message,
 * which may be null, as an error event and then records the throwable as a crash.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.create_order.MakePaymentResponse
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class CreateOrderOnError(
    private val viewModel: CreateStandardPurchaseViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<MakePaymentResponse, WrappedResponse<MakePaymentResponse>>>,
        e: Throwable,
    ) {
        // The error is emitted before the crash is recorded.
        viewModel.mainAddressEvents.emit(Resource.Error(e.message))
        e.recordCrash()
    }
}
