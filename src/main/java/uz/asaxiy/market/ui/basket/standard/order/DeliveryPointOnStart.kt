/*
 * Emits Loading on internetErrorEvents when the delivery-point flow starts. This keeps that
 * request's progress and errors on one stream, apart from order-creation events.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryPointOnStart(
    private val viewModel: CreateStandardPurchaseViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<out List<DeliveryTypeByRegionId>, String>>,
    ) {
        viewModel.internetErrorEvents.emit(Resource.Loading)
    }
}
