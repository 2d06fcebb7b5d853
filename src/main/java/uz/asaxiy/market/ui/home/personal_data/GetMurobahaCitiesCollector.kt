/*
 * Writes each address-list result into the view model's applyCardState as Resource.Success with
 * the list, or as Resource.Error.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class GetMurobahaCitiesCollector(private val viewModel: MurobahaViewModel) :
    FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>> {
    override suspend fun emit(value: BaseResult<List<Address>, WrappedListResponse<Address>>) {
        // The error holds a WrappedListResponse, so only its message goes into Resource.Error,
        // while success passes the address list unchanged.
        when (value) {
            is BaseResult.Error -> viewModel.applyCardState.value = Resource.Error(value.rawResponse.message)
            is BaseResult.Success -> viewModel.applyCardState.value = Resource.Success(value.data)
        }
    }
}
