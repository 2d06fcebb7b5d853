/*
 * Runs Google sign-in and phone registration, each as a flow from the use case's loginRepository,
 * and turns each outcome into a Resource on its own shared flow. Each call first checks
 * connectivity. If offline, it emits Error("internet") and stops. Otherwise onStart emits Loading,
 * thrown exceptions become Error and are recorded, and each BaseResult is mapped to Error or
 * Success("success").
 */
package uz.asaxiy.market.ui.start.phone.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import login.LoginRecovery
import login.LoginVerification
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

class RegistrationViewModel(
    private val registerPhoneUseCase: LoginRecovery,
    private val loginGoogleUseCase: LoginVerification,
    private val networkHelper: NetworkHelper
) : ViewModel() {
    /**
     * Neither flow replays or buffers, so an emission made while nobody is collecting is lost.
     */
    val registerResult: MutableSharedFlow<Resource<String>> = MutableSharedFlow()
    val googleLoginResult: MutableSharedFlow<Resource<String>> = MutableSharedFlow()

    fun loginGoogle(token: String) {
        viewModelScope.launch {
            if (!networkHelper.isOnline()) {
                googleLoginResult.emit(Resource.Error("internet"))
                return@launch
            }
            // Because the offline check returns first, the offline path never emits Loading.
            loginGoogleUseCase.loginRepository.loginGoogle(token)
                .onStart { googleLoginResult.emit(Resource.Loading) }
                .catch { ex ->
                    googleLoginResult.emit(Resource.Error(ex.message))
                    // catch only sees exceptions from the upstream flow and onStart, not from the
                    // collect block below.
                    recordCrash(ex)
                }

                .collect {
                    when (it) {
                        is BaseResult.Error -> {
                            googleLoginResult.emit(Resource.Error(it.rawResponse.message))
                        }
                        is BaseResult.Success -> {
                            // This shadows the token parameter and holds the value returned in the
                            // result, not the token that was passed in.
                            val token = it.data
                            val editor = sharedPreferences.edit()
                            // If the data is null, nothing is stored, but Success is still
                            // emitted.
                            if (token != null) {
                                editor.putString("token", token)
                            }
                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            editor.apply()

                            googleLoginResult.emit(Resource.Success("success"))
                        }
                    }
                }
        }
    }


    fun registerPhone(phone: String, fullName: String) {
        viewModelScope.launch {
            if (!networkHelper.isOnline()) {
                registerResult.emit(Resource.Error("internet"))
                return@launch
            }

            registerPhoneUseCase.loginRepository.register(phone, fullName)
                .onStart { registerResult.emit(Resource.Loading) }
                .catch { ex ->
                    registerResult.emit(Resource.Error(ex.message))

                    recordCrash(ex)
                }
                .collect {
                    when (it) {
                        is BaseResult.Error -> {
                            // The whole rawResponse is passed as the error payload here, while
                            // loginGoogle passes rawResponse.message.
                            registerResult.emit(Resource.Error(it.rawResponse))
                        }
                        is BaseResult.Success -> {
                            registerResult.emit(Resource.Success("success"))
                        }
                    }
                }
        }
    }
}
