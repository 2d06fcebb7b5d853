/*
 * Marks the view model's cityState as loading when a districts flow starts; it takes the collector
 * but emits nothing to it.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class DistrictsLoadingHandler(private val model: CreateInstallmentOrderViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>>) {
        model.cityState.value = Resource.Loading
    }
}
