/*
 * Runs a password change and reports its progress as Resource values on results. Without a
 * connection it emits only an Error tagged "internet"; otherwise it wraps email and password in a
 * LoginEmailRequest, emits Loading when the use case's flow starts, and maps each BaseResult to
 * Error or Success through handleResult.
 */
package uz.asaxiy.market.ui.profile.edit.change_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import profile.ChangePhoneUseCase
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class ChangePasswordViewModel @Inject constructor(
    val networkHelper: NetworkHelper,
    val changePhoneUseCase: ChangePhoneUseCase
) : ViewModel() {
    /**
     * Created with no replay or buffer, so values emitted while nothing collects are dropped; the
     * screen must already be collecting before changePassword runs.
     */
    val results = MutableSharedFlow<Resource<Int>>()

    fun changePassword(email: String, password: String) {
        viewModelScope.launch {
            if (!networkHelper.isConnected()) {
                results.emit(Resource.Error("internet"))
            } else {
                val loginEmailRequest = LoginEmailRequest(email, password)
                changePhoneUseCase.changePassword(loginEmailRequest)
                    .onStart { results.emit(Resource.Loading) }
                    .catch {
                        // Catch only sees failures from the upstream flow and onStart; the
                        // throwable's message, which may be null, becomes the Error before the
                        // crash is recorded.
                        results.emit(Resource.Error(it.message))
                        recordCrash(it)
                    }
                    .collect {
                        handleResult(it)
                    }
            }
        }
    }

    private suspend fun handleResult(baseResult: BaseResult<Int, String>) {
        when (baseResult) {
            is BaseResult.Error -> {
                results.emit(Resource.Error(baseResult.rawResponse))
            }
            is BaseResult.Success -> {
                results.emit(Resource.Success(baseResult.data))
            }
        }
    }
}
