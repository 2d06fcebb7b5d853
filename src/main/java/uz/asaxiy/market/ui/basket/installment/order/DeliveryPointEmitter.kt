/*
 * Turns each delivery-point result from a repository flow into a Resource event on the model's
 * deliveryPointsEvents stream.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryPointEmitter(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<BaseResult<List<DeliveryTypeByRegionId>, String>> {
    override suspend fun emit(value: BaseResult<List<DeliveryTypeByRegionId>, String>) {
        // Error forwards the raw response text and Success forwards the list unchanged; each emit
        // may suspend until the stream accepts it.
        when (value) {
            is BaseResult.Error -> model.deliveryPointsEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.deliveryPointsEvents.emit(Resource.Success(value.data))
        }
    }
}
