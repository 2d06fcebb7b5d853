/*
 * Resets a password by email and reports each stage through one shared flow. resetPassword checks
 * connectivity, gets a reset flow from the repository, and turns each stage into a Resource that
 * the screen collects. Loading is emitted when collection starts, followed by either Success with
 * the returned data or Error with a message.
 */
package uz.asaxiy.market.ui.start.email.reset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import login.LoginRegistration
import uz.asaxiy.domain.login.dto.email.RequestEmailRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

internal class ResetPasswordViewModel(
    private val networkHelper: NetworkHelper,
    private val loginEmailUseCase: LoginRegistration,
) : ViewModel() {
    /**
     * Has no replay, so a value emitted while nothing is collecting is dropped; the screen has to
     * be collecting before resetPassword is called.
     */
    val resultFlow = MutableSharedFlow<Resource<*>?>()

    fun resetPassword(email: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // When offline the call ends with the fixed "internet" error, and no Loading is
            // emitted before it.
            if (!networkHelper.isNetworkConnected()) {
                resultFlow.emit(value = Resource.Error("internet"))
                return@launch
            }
            val response = loginEmailUseCase.repository.resetPassword(
                RequestEmailRequest(
                    email,
                ),
            )

            response
                .onStart { resultFlow.emit(value = Resource.Loading) }
                .catch { e ->
                    resultFlow.emit(
                        value = Resource.Error(e.message),
                    )
                    // catch only sees exceptions thrown by the repository flow or onStart, not by
                    // the collect block below.
                    e.recordCrash()
                }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> resultFlow.emit(value = Resource.Error(errorMessage = result.rawResponse))
                        is BaseResult.Success -> {
                            resultFlow.emit(value = Resource.Success(result.data))
                        }
                    }
                }
        }
    }
}
