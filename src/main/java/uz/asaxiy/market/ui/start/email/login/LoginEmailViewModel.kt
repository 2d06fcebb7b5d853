/*
 * Runs email login and email-request calls for a screen, and publishes each step as a Resource on
 * a separate shared flow for each call. Each public method launches in viewModelScope and checks
 * connectivity first. It then collects the use case flow: Loading at the start, Success or Error
 * for each BaseResult, and Error with the throwable's message if the flow throws. The two methods
 * share only the injected helpers.
 */
package uz.asaxiy.market.ui.start.email.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import login.LoginRegistration
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.domain.login.dto.email.RequestEmailRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class LoginEmailViewModel(
    private val networkHelper: NetworkHelper,
    private val loginEmailUseCase: LoginRegistration,
) : ViewModel() {

    /**
     * Both flows have no replay or buffer, so a result emitted while nothing collects is dropped;
     * the UI must subscribe before calling loginEmail or requestEmail.
     */
    val loginResults = MutableSharedFlow<Resource<Any?>>()
    val requestEmailResults = MutableSharedFlow<Resource<Any?>>()

    fun loginEmail(email: String, password: String) {
        viewModelScope.launch {
            // When offline, no request is made and only Error("internet") is emitted, with no
            // Loading before it.
            if (networkHelper.isNetworkAvailable()) {
                loginEmailUseCase.loginEmail(
                    LoginEmailRequest(email, password),
                ).onStart {
                    loginResults.emit(Resource.Loading)
                }.catch {
                    // Only exceptions from the use case flow or onStart land here; the message may
                    // be null, and the throwable also goes to recordCrash.
                    loginResults.emit(Resource.Error(it.message))
                    recordCrash(it)
                }.collect {
                    when (it) {
                        is BaseResult.Error -> {
                            // A server-side failure carries rawResponse instead of an exception
                            // message, and it is not recorded as a crash.
                            loginResults.emit(Resource.Error(it.rawResponse))
                        }

                        is BaseResult.Success -> {
                            loginResults.emit(Resource.Success(it.data))
                        }
                    }
                }
            } else {
                loginResults.emit(Resource.Error("internet"))
            }
        }
    }

    fun requestEmail(email: String) {
        viewModelScope.launch {
            if (networkHelper.isNetworkAvailable()) {
                // Follows the same steps as loginEmail but reports on requestEmailResults.
                loginEmailUseCase.requestEmail(RequestEmailRequest(email)).onStart {
                    requestEmailResults.emit(Resource.Loading)
                }.catch {
                    requestEmailResults.emit(Resource.Error(it.message))
                    recordCrash(it)
                }.collect {
                    when (it) {
                        is BaseResult.Error -> {
                            requestEmailResults.emit(Resource.Error(it.rawResponse))
                        }

                        is BaseResult.Success -> {
                            requestEmailResults.emit(Resource.Success(it.data))
                        }
                    }
                }
            } else {
                requestEmailResults.emit(Resource.Error("internet"))
            }
        }
    }

}
