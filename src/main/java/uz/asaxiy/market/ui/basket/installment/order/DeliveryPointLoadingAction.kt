/*
 * Emits Resource.Loading on deliveryPointsEvents; taking a FlowCollector lets it be called as
 * invoke(this) from a flow's onStart block.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryPointLoadingAction(private val model: CreateInstallmentOrderViewModel) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<BaseResult<List<DeliveryTypeByRegionId>, String>>) {
        model.deliveryPointsEvents.emit(Resource.Loading)
    }
}
