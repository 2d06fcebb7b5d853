/*
 * Runs the profile-editing network calls and publishes each call's progress as Resource values for
 * the screen to observe. Every call follows the same steps. If the device is offline, it returns
 * an "internet" Error without calling the use case. Otherwise it emits Loading when the use-case
 * flow starts, maps BaseResult.Error to Error with the raw response, maps BaseResult.Success to
 * Success with its data, and turns a thrown exception into an Error plus a crash report. Only the
 * profile is kept as state. The other results go out through shared flows that hold no value, so
 * the screen must already be collecting before it makes a call.
 */
package uz.asaxiy.market.ui.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import usecase.EditProfileUseCase
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class EditProfileViewModel(
    val networkHelper: NetworkHelper,
    val editProfileUseCase: EditProfileUseCase,
    val murobahaUseCase: MurobahaUseCase
) : ViewModel() {

    /**
     * Starts as Loading and keeps the latest profile result, so a collector that subscribes late
     * still receives it.
     */
    val resourceState = MutableStateFlow<Resource<Me>>(Resource.Loading)
    /**
     * Has no replay and no buffer. An emit with no collector is dropped, and with collectors it
     * suspends until each one has received the value.
     */
    val updateChannel = MutableSharedFlow<Resource<Me>>()
    /**
     * In this class, only deleteAccount emits to this flow.
     */
    val pickImageChannel = MutableSharedFlow<Resource<Int>>()
    /**
     * In this class, only murobahaDocuments emits to this flow.
     */
    val deleteChannel = MutableSharedFlow<Resource<Documents>>()
    val saveChannel = MutableSharedFlow<Resource<AddWorkResponse>>()

    fun addWorkAddress(addWorkAddress: AddWorkRequest) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                // In the offline case no Loading is emitted first, so the observer sees a single
                // Error.
                saveChannel.emit(Resource.Error("internet"))
                return@launch
            }

            // catch handles exceptions only from the use-case flow and onStart, not from the
            // collect block. After it emits the Error, the flow completes and no further results
            // arrive.
            murobahaUseCase.addWorkAddress(addWorkAddress)
                .onStart {
                    saveChannel.emit(Resource.Loading)
                }
                .catch { e ->
                    saveChannel.emit(Resource.Error(e.message))
                    recordCrash(e)
                }
                .collect { baseResult ->
                    when (baseResult) {
                        is BaseResult.Error -> {
                            saveChannel.emit(Resource.Error(baseResult.rawResponse))
                        }

                        is BaseResult.Success -> {
                            saveChannel.emit(Resource.Success(baseResult.data))
                        }
                    }
                }
        }
    }

    /**
     * Deletes the file only if it exists. A missing file does nothing, a failed delete is ignored,
     * and no result is emitted anywhere.
     */
    fun clearPhoto(fileAbsolutePath: String) {
        viewModelScope.launch {
            val file = File(fileAbsolutePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                pickImageChannel.emit(Resource.Error("internet"))
                return@launch
            }

            editProfileUseCase.deleteAccount()
                .onStart {
                    pickImageChannel.emit(Resource.Loading)
                }
                .catch { e ->
                    pickImageChannel.emit(Resource.Error(e.message))
                    recordCrash(e)
                }
                .collect { baseResult ->
                    when (baseResult) {
                        is BaseResult.Error -> {
                            pickImageChannel.emit(Resource.Error(baseResult.rawResponse))
                        }

                        is BaseResult.Success -> {
                            pickImageChannel.emit(Resource.Success(baseResult.data))
                        }
                    }
                }
        }
    }

    fun me() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                // Assigning value never suspends, so the profile state is set even when nobody is
                // collecting.
                resourceState.value = (Resource.Error("internet"))
                return@launch
            }

            editProfileUseCase.me()
                .onStart {
                    // The state starts as Loading, and StateFlow skips equal values, so on the
                    // first call this assignment produces no new emission.
                    resourceState.value = (Resource.Loading)
                }
                .catch { e ->
                    resourceState.value = (Resource.Error(e.message))
                    recordCrash(e)
                }
                .collect { baseResult ->
                    when (baseResult) {
                        is BaseResult.Error -> {
                            resourceState.value = (Resource.Error(baseResult.rawResponse))
                        }

                        is BaseResult.Success -> {
                            resourceState.value = (Resource.Success(baseResult.data))
                        }
                    }
                }
        }
    }

    fun murobahaDocuments() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                deleteChannel.emit(Resource.Error("internet"))
                return@launch
            }

            murobahaUseCase.getDocuments()
                .onStart {
                    deleteChannel.emit(Resource.Loading)
                }
                .catch { e ->
                    deleteChannel.emit(Resource.Error(e.message))
                    recordCrash(e)
                }
                .collect { baseResult ->
                    when (baseResult) {
                        is BaseResult.Error -> {
                            deleteChannel.emit(Resource.Error(baseResult.rawResponse))
                        }

                        is BaseResult.Success -> {
                            deleteChannel.emit(Resource.Success(baseResult.data))
                        }
                    }
                }
        }
    }

    /**
     * For example, a call with a null avatarPath while online emits Loading on updateChannel. It
     * then emits either Success with the returned Me or Error with the raw response, and
     * avatarPath is passed on unchanged.
     */
    fun updateProfile(email: String, fullName: String, avatarPath: String?) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                updateChannel.emit(Resource.Error("internet"))
                return@launch
            }

            editProfileUseCase.updateProfile(email, fullName, avatarPath)
                .onStart {
                    updateChannel.emit(Resource.Loading)
                }
                .catch { e ->
                    updateChannel.emit(Resource.Error(e.message))
                    recordCrash(e)
                }
                .collect { baseResult ->
                    when (baseResult) {
                        is BaseResult.Error -> {
                            updateChannel.emit(Resource.Error(baseResult.rawResponse))
                        }

                        is BaseResult.Success -> {
                            updateChannel.emit(Resource.Success(baseResult.data))
                        }
                    }
                }
        }
    }
}
