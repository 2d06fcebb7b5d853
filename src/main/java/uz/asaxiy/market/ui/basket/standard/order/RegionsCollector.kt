/*
 * Collects the regions flow for the view model, forwarding the success data or the error's raw
 * response message to deliveryPointEvents.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class RegionsCollector(
    private val viewModel: CreateStandardPurchaseViewModel,
) : FlowCollector<BaseResult<List<Address?>?, WrappedListResponse<Address?>>> {
    override suspend fun emit(value: BaseResult<List<Address?>?, WrappedListResponse<Address?>>) {
        // A null data list still becomes Resource.Success, so observers must handle a null
        // payload.
        when (value) {
            is BaseResult.SuccessState -> viewModel.deliveryPointEvents.emit(Resource.Success(value.data))
            is BaseResult.ErrorState ->
                viewModel.deliveryPointEvents.emit(Resource.ErrorState(value.rawResponse.message))
        }
    }
}
