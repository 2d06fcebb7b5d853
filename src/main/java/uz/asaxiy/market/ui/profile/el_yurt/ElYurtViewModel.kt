/*
 * Loads the programme text and the student status, and submits trust information, turning
 * repository flows into values the UI collects. Text goes into state and status into studentState
 * as Resource values that start as Idle, while submission results go out as one-off strings
 * through the shared flows. Each call launches in viewModelScope, so its work is cancelled when
 * the ViewModel is cleared.
 */
package uz.asaxiy.market.ui.profile.el_yurt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.el_yurt.StudentStatus
import uz.asaxiy.domain.profile.dto.el_yurt.TrustInformation
import uz.asaxiy.utill.BaseResult

import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

import usecase.EditProfileUseCase
import usecase.ElYurtTextUseCase
import usecase.ElYurtUseCase
import usecase.StudentStatusUseCase

class ElYurtViewModel constructor(
    private val networkHelper: NetworkHelper,
    private val editProfileUseCase: EditProfileUseCase,
    private val studentStatusUseCase: StudentStatusUseCase,
    private val elYurtUseCase: ElYurtUseCase,
    private val elYurtTextUseCase: ElYurtTextUseCase
) : ViewModel() {

    val state: MutableStateFlow<Resource<*>> = MutableStateFlow(Resource.Idle)
    /**
     * These shared flows have no replay or buffer, so emit waits until current collectors take
     * each value, and a value emitted with no collector is lost.
     */
    val eventFlowOne = MutableSharedFlow<String>()
    val eventFlowTwo = MutableSharedFlow<String>()
    val eventFlowThree = MutableSharedFlow<String>()

    /** The user's student status, Idle until studentStatus has run. */
    val studentState: MutableStateFlow<Resource<StudentStatus>> = MutableStateFlow(Resource.Idle)

    /** The programme's text into state. */
    fun elYurtText() {
        viewModelScope.launch {
            elYurtTextUseCase.repository.getElYurtIshonchiText()
                .catch { state.value = Resource.Error(it.message) }
                .collect {
                    // A BaseResult.Error becomes Resource.Error carrying the raw response. An
                    // exception thrown by the flow is caught above and stored as its message
                    // instead.
                    state.value = when (it) {
                        is BaseResult.Success -> Resource.Success(it.data)
                        is BaseResult.Error -> Resource.Error(it.rawResponse)
                    }
                }
        }
    }

    /**
     * Loads the student status with the same mapping as elYurtText but writes to studentState;
     * each call starts a new collection that overwrites the previous value.
     */
    fun studentStatus() {
        viewModelScope.launch {
            studentStatusUseCase.repository.studentStatus()
                .catch { studentState.value = Resource.Error(it.message) }
                .collect {
                    studentState.value = when (it) {
                        is BaseResult.Success -> Resource.Success(it.data)
                        is BaseResult.Error -> Resource.Error(it.rawResponse)
                    }
                }
        }
    }

    /** Sends the passport and birth date: the server's answer to eventFlowOne, a failure to eventFlowTwo. */
    fun sendTrustInformation(information: TrustInformation) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                // With no network the request is skipped, and the literal "internet" is emitted on
                // eventFlowTwo in place of an error message.
                eventFlowTwo.emit("internet")
                return@launch
            }
            // A thrown exception reaches eventFlowTwo as text from toString on its nullable
            // message, so an exception without a message arrives as "null".
            elYurtUseCase.repository.getElYurtIshonchi(information)
                .catch { eventFlowTwo.emit(it.message.toString()) }
                .collect {
                    when (it) {
                        is BaseResult.Success -> eventFlowOne.emit(it.data)
                        is BaseResult.Error -> eventFlowTwo.emit(it.rawResponse)
                    }
                }
        }
    }
}
