/*
 * Stores district lookup results in the view model's districts value: an error result becomes
 * Resource.Error with the raw response's message, and a success becomes Resource.Success with the
 * address list.
 */
package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class DistrictsCollector(
    private val vm: MyAddressViewModel
) : FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>> {
    override suspend fun emit(output: BaseResult<List<Address>, WrappedListResponse<Address>>) {
        // Any other result returns before the assignment, so districts keeps its previous value.
        vm.districts.value = when (output) {
            is BaseResult.Error -> Resource.Error(output.rawResponse.message)
            is BaseResult.Success -> Resource.Success(output.data)
            else -> return
        }
    }
}
