/*
 * Handles an exception from the delivery-point flow by emitting its message as an error on
 * internetErrorEvents, which is separate from the order events. It then records the throwable as a
 * crash.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryPointOnError(
    private val viewModel: CreateStandardPurchaseViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<out List<DeliveryTypeByRegionId>, String>>,
        e: Throwable,
    ) {
        viewModel.internetErrorEvents.emit(Resource.Error(e.message))
        e.recordCrash()
    }
}
