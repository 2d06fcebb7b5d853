/*
 * Turns each delete-address BaseResult from a flow into a Resource on the view model's
 * deleteAddressResult, so observers see the request's outcome.
 */
package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class DeleteAddressResultCollector(
    private val viewModel: MyAddressViewModel,
) : FlowCollector<BaseResult<Boolean, String>> {

    override suspend fun emit(value: BaseResult<Boolean, String>) {
        when (value) {
            is BaseResult.Error -> {
                // The error carries rawResponse as its message.
                viewModel.deleteAddressResult.emit(Resource.Error(value.rawResponse))
            }
            is BaseResult.Success -> {
                viewModel.deleteAddressResult.emit(Resource.Success(value.data))
            }
        }
    }
}
