/*
 * Runs the two network steps of phone login: one sends a number to get a code, the other checks
 * that code. Each step reports Resource states on its own shared flow. Every call launches in
 * viewModelScope and checks connectivity first. It then emits Loading, followed by one Error or
 * Success for each result from the repository flow. These flows keep no replay, so a screen must
 * already be collecting to see Loading and the outcome.
 */
package uz.asaxiy.market.ui.start.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import login.LoginPasscode
import login.LoginSession
import usecase.EditProfileUseCase
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class VerificationViewModel(
    private val checkPhoneUseCase: LoginSession,
    private val verifyLoginUseCase: LoginPasscode,
    private val networkHelper: NetworkHelper,
    editProfileUseCase: EditProfileUseCase
) : ViewModel() {

    /**
     * Success here carries the Int data returned by checkPhone.
     */
    val checkPhoneResult = MutableSharedFlow<Resource<Int>>()
    /**
     * Success here carries only the fixed text "success", not response data.
     */
    val verifyLoginResult = MutableSharedFlow<Resource<String>>()

    fun checkPhone(phone: String) {
        viewModelScope.launch {
            if (networkHelper.isConnected()) {
                checkPhoneUseCase
                    .loginRepository
                    .checkPhone(phone)
                    .onStart { checkPhoneResult.emit(Resource.Loading) }
                    .catch {
                        checkPhoneResult.emit(Resource.Error(it.message.toString()))
                        recordCrash(it)
                    }
                    .collect { result ->
                        when (result) {
                            is BaseResult.Error -> {
                                checkPhoneResult.emit(Resource.Error(result.rawResponse.message))
                            }
                            is BaseResult.Success -> {
                                checkPhoneResult.emit(Resource.Success(result.data))
                            }
                        }
                    }
            } else {
                // "internet" marks the offline case, and no Loading is emitted before it.
                checkPhoneResult.emit(Resource.Error("internet"))
            }
        }
    }

    fun verifyLogin(
        phone: String,
        verification: String
    ) {
        viewModelScope.launch {
            if (networkHelper.isConnected()) {
                verifyLoginUseCase
                    .loginRepository
                    .verifyLogin(phone, verification)
                    .onStart { verifyLoginResult.emit(Resource.Loading) }
                    .catch {
                        // Unlike checkPhone, the message is passed unconverted, so it may be null.
                        verifyLoginResult.emit(Resource.Error(it.message))
                        recordCrash(it)
                    }
                    .collect { result ->
                        when (result) {
                            is BaseResult.Error -> {
                                // The whole rawResponse is passed, not a message field from it.
                                verifyLoginResult.emit(Resource.Error(result.rawResponse))
                            }
                            is BaseResult.Success -> {
                                verifyLoginResult.emit(Resource.Success("success"))
                            }
                        }
                    }
            } else {
                verifyLoginResult.emit(Resource.Error("internet"))
            }
        }
    }
}
