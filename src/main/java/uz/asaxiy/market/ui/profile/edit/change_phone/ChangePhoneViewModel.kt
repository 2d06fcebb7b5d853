/*
 * Runs a two-step phone change: a check request starts it and a verify request confirms it, each
 * reporting through its own shared flow. Both methods launch in viewModelScope and emit an
 * "internet" error and stop when offline. Otherwise they emit Loading when the repository flow
 * starts, map each BaseResult to a Resource, and on an exception emit its message and record the
 * crash.
 */
package uz.asaxiy.market.ui.profile.edit.change_phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.login.dto.check.CheckPhoneRequest
import uz.asaxiy.domain.login.dto.verify.VerifyLoginRequest
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import profile.ChangePhoneUseCase

class ChangePhoneViewModel(
    private val networkHelper: NetworkHelper,
    private val changePhoneUseCase: ChangePhoneUseCase,
) : ViewModel() {

    /**
     * Emits Loading, then Success with the check data or Error with the raw response; only
     * collectors subscribed at emit time receive values.
     */
    val changePhoneResults = MutableSharedFlow<Resource<Any>>()
    /**
     * Carries the same states for the verify step, whose success holds a Me.
     */
    val verifyResults = MutableSharedFlow<Resource<Any>>()

    fun changePhoneRequest(changePhoneRequest: CheckPhoneRequest) {

        viewModelScope.launch {
            // Connectivity is checked once before the call, so a later drop reaches the catch
            // block instead.
            if (!networkHelper.isConnected()) {
                changePhoneResults.emit(Resource.Error("internet"))
                return@launch
            }
            changePhoneUseCase.repository.checkPhone(changePhoneRequest).onStart {
                changePhoneResults.emit(Resource.Loading)
            }.catch { e ->
                changePhoneResults.emit(Resource.Error(e.message))
                recordCrash(e)
            }.collect { result ->
                if (result is BaseResult.Error)
                    // Results that are neither Error nor Success emit nothing.
                    changePhoneResults.emit(Resource.Error(result.rawResponse))

                else if (result is BaseResult.Success)
                    changePhoneResults.emit(Resource.Success(result.data))
            }
        }
    }

    fun verifyChangePhone(verifyChangePhone: VerifyLoginRequest) {

        viewModelScope.launch {
            if (!networkHelper.isConnected()) {
                verifyResults.emit(Resource.Error("internet"))
                return@launch
            }
            // Verification uses the login verify call on the same repository as the check step.
            changePhoneUseCase.repository.verifyLogin(verifyChangePhone).onStart {
                verifyResults.emit(Resource.Loading)
            }.catch { e ->
                verifyResults.emit(Resource.Error(e.message))
                recordCrash(e)
            }.collect { result: BaseResult<Me, String> ->
                if (result is BaseResult.Error) verifyResults.emit(Resource.Error(result.rawResponse))
                else if (result is BaseResult.Success) verifyResults.emit(Resource.Success(result.data))
            }
        }


    }

}
