/*
 * Turns region lookup results into Resource events on the view model's regionsEvents flow.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

internal class RegionsEmitter(private val model: CreateInstallmentOrderViewModel) : FlowCollector<BaseResult<out List<Address>, WrappedListResponse<Address>>> {
    override suspend fun emit(value: BaseResult<out List<Address>, WrappedListResponse<Address>>) {
        // Success forwards the address list, and Error forwards the raw response's message; any
        // other result kind emits nothing.
        when (value) {
            is BaseResult.Success -> model.regionsEvents.emit(Resource.Success(value.data))
            is BaseResult.Error -> model.regionsEvents.emit(Resource.Error(value.rawResponse.message))
            else -> {}
        }
    }
}
