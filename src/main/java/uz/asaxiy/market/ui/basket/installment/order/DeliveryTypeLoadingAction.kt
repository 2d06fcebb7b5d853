/*
 * Emits Resource.Loading on murobahaPersonEvents; DeliveryTypeLoader calls it from onStart, so it
 * fires before the repository flow yields any result.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DeliveryTypeLoadingAction(private val model: CreateInstallmentOrderViewModel) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<BaseResult<List<DeliveryTypeByRegionId>, String>>) {
        model.murobahaPersonEvents.emit(Resource.Loading)
    }
}
