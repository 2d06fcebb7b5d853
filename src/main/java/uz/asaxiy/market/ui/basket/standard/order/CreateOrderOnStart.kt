/*
 * Emits a Loading event on mainAddressEvents when the order-creation flow starts collecting.
 * Observers can then show progress before a result or error arrives.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.create_order.MakePaymentResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class CreateOrderOnStart(
    private val viewModel: CreateStandardPurchaseViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<MakePaymentResponse, WrappedResponse<MakePaymentResponse>>>,
    ) {
        viewModel.mainAddressEvents.emit(Resource.Loading)
    }
}
