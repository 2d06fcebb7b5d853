/*
 * Sends one email registration request and reports its progress on the view model's resultFlow. It
 * emits an offline error, or Loading followed by the mapped result or an error.
 */
package uz.asaxiy.market.ui.start.email.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.login.dto.email.RegisterEmailRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class RegisterEmailBlock(
    private val viewModel: RegistrationEmailViewModel,
    private val email: String,
    private val fullName: String,
    private val password: String
) {
    suspend fun  invoke(scope: CoroutineScope) {
            if (!viewModel.networkHelper.isOnline()) {
                // When offline, no request is made and this error is the only value emitted.
                viewModel.resultFlow.emit(Resource.Error(information = "internet"))
            } else {
                val request = RegisterEmailRequest(email, fullName, password)


                viewModel.loginEmailUseCase.loginRepository.registerEmail(request).onStart {
                    viewModel.resultFlow.emit(Resource.Loading)
                }.catch {
                    viewModel.resultFlow.emit(Resource.Error(it.message))
                    recordCrash(it)
                }.collect(ResultCollector(viewModel = viewModel))
            }

    }


}
