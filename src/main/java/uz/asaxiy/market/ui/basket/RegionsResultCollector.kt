/*
 * Turns each BaseResult from the regions flow into a Resource on deleteEvents, passing the Address
 * list straight through on success.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class RegionsResultCollector(private val viewModel: BasketViewModel) : FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>> {
    override suspend fun emit(value: BaseResult<List<Address>, WrappedListResponse<Address>>) {
        when (value) {
            is BaseResult.Error -> {
                // The error side is a WrappedListResponse, so only its message is forwarded,
                // unlike the documents collector, which forwards its String error whole.
                viewModel.deleteEvents.emit(Resource.Error(value.rawResponse.message))
            }

            is BaseResult.Success -> {
                viewModel.deleteEvents.emit(Resource.Success(value.data))
            }
        }
    }
}
