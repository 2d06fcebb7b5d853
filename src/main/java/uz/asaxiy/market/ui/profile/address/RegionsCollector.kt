package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

/**
 * Forwards a region result to the view model's regions flow as a Resource.
 */
class RegionsCollector(
    private val vm: MyAddressViewModel,
) : FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>> {
    override suspend fun emit(output: BaseResult<List<Address>, WrappedListResponse<Address>>) {
        // The address form asks for the regions when created and collects them once its view is,
        // so the result waits for a collector rather than being dropped.
        vm.regions.subscriptionCount.first { it > 0 }
        // Results that are neither Error nor Success emit nothing.
        when (output) {
            is BaseResult.Error -> vm.regions.emit(Resource.Error(output.rawResponse.message))
            is BaseResult.Success -> {
                vm.regions.emit(Resource.Success(output.data))
            }
        }
    }
}
