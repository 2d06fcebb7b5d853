/*
 * Maps each delivery-type result to a Resource and emits it on murobahaPersonEvents;
 * DeliveryTypeLoader uses it as its collector.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryTypeEmitter(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<BaseResult<List<DeliveryTypeByRegionId>, String>> {
    override suspend fun emit(value: BaseResult<List<DeliveryTypeByRegionId>, String>) {
        // Error carries rawResponse, and Success carries the delivery-type list as received.
        when (value) {
            is BaseResult.Error -> model.murobahaPersonEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.murobahaPersonEvents.emit(Resource.Success(value.data))
        }
    }
}
