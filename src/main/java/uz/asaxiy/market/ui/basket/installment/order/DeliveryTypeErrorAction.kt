/*
 * Turns an exception from DeliveryTypeLoader's repository flow into a Resource.Error on
 * murobahaPersonEvents, using the exception's possibly null message.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryTypeErrorAction(private val model: CreateInstallmentOrderViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<List<DeliveryTypeByRegionId>, String>>,
        e: Throwable,
    ) {
        model.murobahaPersonEvents.emit(Resource.Error(e.message))
    }
}
