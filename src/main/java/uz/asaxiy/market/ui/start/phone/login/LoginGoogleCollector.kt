/*
 * Translates each Google login result into googleResults on the held LoginViewModel, mapping
 * BaseResult cases to Resource values.
 */
package uz.asaxiy.market.ui.start.phone.login

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.login.dto.google.LoginGoogleResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class LoginGoogleCollector(
    private val viewModel: LoginViewModel
): FlowCollector<BaseResult<String, WrappedResponse<LoginGoogleResponse>>> {
    override suspend fun emit(value: BaseResult<String, WrappedResponse<LoginGoogleResponse>>) {
        when (value) {
            is BaseResult.Error -> {
                // An error passes on the raw response's message.
                viewModel.googleResults.emit(Resource.Error(value.rawResponse.message))
            }

            is BaseResult.Success -> {
                // A success carries only the fixed string "success", so the response data is
                // dropped here.
                viewModel.googleResults.emit(Resource.Success("success"))
            }
        }
    }
}
