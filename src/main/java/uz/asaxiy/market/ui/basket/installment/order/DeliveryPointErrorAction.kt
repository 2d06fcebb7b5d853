/*
 * Reports a failed delivery-point flow by emitting an error event and then recording the exception
 * as a crash.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryPointErrorAction(private val model: CreateInstallmentOrderViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<List<DeliveryTypeByRegionId>, String>>,
        e: Throwable,
    ) {
        // Throwable.message can be null, so this Resource.Error may carry no text.
        model.deliveryPointsEvents.emit(Resource.Error(e.message))
        e.recordCrash()
    }
}
