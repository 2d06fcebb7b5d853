/*
 * Maps each phone-check result into phoneResults of the LoginViewModel it holds, turning
 * BaseResult errors and successes into Resource values.
 */
package uz.asaxiy.market.ui.start.phone.login

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.login.dto.check.CheckPhoneResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class CheckPhoneCollector(
    private val viewModel: LoginViewModel
): FlowCollector<BaseResult<Int, WrappedResponse<CheckPhoneResponse>>> {
    override suspend fun emit(value: BaseResult<Int, WrappedResponse<CheckPhoneResponse>>) {
        when (value) {
            is BaseResult.Error -> {
                // An error forwards only the message of its raw response.
                viewModel.phoneResults.emit(Resource.Error(value.rawResponse.message))
            }

            is BaseResult.Success -> {
                // A success forwards the wrapped response data as it is.
                viewModel.phoneResults.emit(Resource.Success(value.data))
            }
        }
    }
}
