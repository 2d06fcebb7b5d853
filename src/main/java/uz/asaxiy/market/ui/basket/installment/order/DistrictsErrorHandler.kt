/*
 * Handles a failed districts flow by putting the throwable's message into the view model's
 * cityState; the collector is not used, so nothing is emitted downstream.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class DistrictsErrorHandler(private val model: CreateInstallmentOrderViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>>,
        e: Throwable,
    ) {
        model.cityState.value = Resource.Error(e.message)
    }
}
