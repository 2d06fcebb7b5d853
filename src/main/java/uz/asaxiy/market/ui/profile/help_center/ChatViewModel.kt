/*
 * Runs the help-center chat calls and passes their results to observers as flows. Chat history,
 * new-message checks and sending all follow the same steps. Each first checks the network, then
 * collects the use-case flow. It emits Loading at start and maps each BaseResult to a Resource. A
 * thrown exception becomes an Error and is recorded as a crash. Message types follow a simpler
 * path: they are stored in a StateFlow with no network check and no loading or error state.
 */
package uz.asaxiy.market.ui.profile.help_center

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.chat.SendMessageRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import usecase.ChatUseCase

class ChatViewModel(
    private val networkHelper: NetworkHelper,
    private val chatUseCase: ChatUseCase,
) : ViewModel() {

    /**
     * Starts empty and is reset to empty on a use-case error, so observers always read a list
     * rather than a loading or error state.
     */
    val messageTypes = MutableStateFlow<List<String>>(listOf())
    /**
     * These shared flows have no replay, so a collector that subscribes after an emission never
     * receives that Loading, Success or Error.
     */
    val sendResult = MutableSharedFlow<Resource<String>>()
    val chatListResult = MutableSharedFlow<Resource<List<ChatMessage>>>()
    val newMessageResult = MutableSharedFlow<Resource<List<ChatMessage>>>()

    /**
     * Each call launches its own coroutine, so two quick calls, say for pages 1 and 2, can
     * interleave their Loading and results on chatListResult.
     */
    fun getChatList(page: Int) {
        viewModelScope.launch {
            // When offline, this emits the fixed "internet" error and returns without calling the
            // use case, so no Loading precedes it.
            if (!networkHelper.isNetworkAvailable()) {
                chatListResult.emit(Resource.Error("internet"))
                return@launch
            }
            chatUseCase.getChatList(page)
                .onStart {
                    chatListResult.emit(Resource.Loading)
                }
                .catch { e ->
                    chatListResult.emit(Resource.Error(e.message))
                    // The catch operator only sees exceptions from the use-case flow and onStart,
                    // not from the collect block below; such errors are both emitted and recorded.
                    recordCrash(e)
                }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> {
                            // A BaseResult.Error is a handled failure: its raw response becomes
                            // the error text and no crash is recorded.
                            chatListResult.emit(Resource.Error(result.rawResponse))
                        }

                        is BaseResult.Success -> {
                            chatListResult.emit(Resource.Success(result.data))
                        }
                    }
                }
        }
    }

    /**
     * Same offline check, Loading, mapping and crash handling as getChatList, but no page is sent
     * and results go to newMessageResult.
     */
    fun checkNewMessage() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                newMessageResult.emit(Resource.Error("internet"))
                return@launch
            }
            chatUseCase.getNewMessage()
                .onStart {
                    newMessageResult.emit(Resource.Loading)
                }
                .catch { e ->
                    newMessageResult.emit(Resource.Error(e.message))
                    recordCrash(e)
                }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> {
                            newMessageResult.emit(Resource.Error(result.rawResponse))
                        }

                        is BaseResult.Success -> {
                            newMessageResult.emit(Resource.Success(result.data))
                        }
                    }
                }
        }
    }

    /**
     * A thrown exception is only printed, so messageTypes keeps its previous value; only a
     * BaseResult.Error clears it.
     */
    fun getMessageTypes() {
        viewModelScope.launch {
            try {
                chatUseCase.getMessageTypes().collect {
                    when (it) {
                        is BaseResult.Error -> {
                            messageTypes.value = listOf()
                        }

                        is BaseResult.Success -> {
                            messageTypes.value = it.data
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendStringMessage(message: String) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                sendResult.emit(Resource.Error("internet"))
                return@launch
            }
            // The text is wrapped as given; an empty message is not rejected here.
            val sendMessageRequest = SendMessageRequest(message)
            chatUseCase.sendMessage(sendMessageRequest)
                .onStart {
                    sendResult.emit(Resource.Loading)
                }
                .catch { e ->
                    sendResult.emit(Resource.Error(e.message))
                    recordCrash(e)
                }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> {
                            sendResult.emit(Resource.Error(result.rawResponse))
                        }

                        is BaseResult.Success -> {
                            sendResult.emit(Resource.Success(result.data))
                        }
                    }
                }
        }
    }
}
