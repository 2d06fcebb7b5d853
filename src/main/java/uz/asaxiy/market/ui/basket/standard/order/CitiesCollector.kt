/*
 * Writes each address-list result from a collected flow into the view model's delivery point
 * state. A success publishes the address list, and an error publishes the message of its raw
 * response.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class CitiesCollector(private val model: CreateStandardPurchaseViewModel) :
    FlowCollector<BaseResult<MutableList<Address>, WrappedListResponse<Address>>> {

    /**
     * Runs once for each flow item, on the collecting coroutine.
     */
    override suspend fun emit(
        value: BaseResult<MutableList<Address>, WrappedListResponse<Address>>
    ) {
        when (value) {
            is BaseResult.Error -> model.deliveryPointState.value = Resource.Error(value.rawResponse!!.message)
            is BaseResult.Success -> model.deliveryPointState.value = Resource.Success(value.data)
        }
    }
}
