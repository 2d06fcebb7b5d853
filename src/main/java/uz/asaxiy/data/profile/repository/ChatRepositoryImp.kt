package uz.asaxiy.data.profile.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import app.api.ChatApi
import retrofit2.Response
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.chat.SendMessageRequest
import repository.ChatRepository
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.getToken

/**
 * Each method returns a cold flow, so the API call runs again on every collection and emits
 * exactly one value: a Success on a successful call, otherwise the failure value from done().
 */
class ChatRepositoryImp(
    private val api: ChatApi,
) : ChatRepository {
    /**
     * The failure value from done() is emitted unwrapped here. It is already a BaseResult.Error,
     * so it fits the flow's element type. Success carries the sent text, which the chat shows as
     * the user's own message.
     */
    override fun sendStringMessage(request: SendMessageRequest): Flow<BaseResult<String, String>> = flow {
        api.sendMessage(token(), request).done(
            onSuccess = {
                emit(BaseResult.Success(request.message))
            }, onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun getChatMessageTypeList(): Flow<BaseResult<List<String>, String>> = flow {
        api.getMessageTypes(token()).done(
            onSuccess = {
                emit(BaseResult.Success(it.data.orEmpty().map { type -> type.value }))
            }, onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Emits one result per collection. To receive further messages, the caller must collect the
     * flow again.
     */
    override fun onMessage(): Flow<BaseResult<List<ChatMessage>, String>> = flow {
        api.getMessages(token()).done(
            onSuccess = {
                emit(BaseResult.Success(it.data.orEmpty()))
            }, onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The id is passed through to the API unchanged as the page number. No range or zero check
     * happens here.
     */
    override fun getChatList(id: Int): Flow<BaseResult<List<ChatMessage>, String>> = flow {
        api.getMessagePage(token(), id, PAGE_SIZE).done(
            onSuccess = {
                emit(BaseResult.Success(it.data.orEmpty()))
            }, onFailure = {
                emit((it))
            }
        )
    }.flowOn(Dispatchers.IO)

    private fun token() = getToken() ?: ""

    /**
     * Hands a 2xx body to onSuccess; otherwise onFailure gets the message of the error body, or
     * the HTTP status text when there is none.
     */
    private suspend fun <T> Response<T>.done(
        onSuccess: suspend (T) -> Unit,
        onFailure: suspend (BaseResult.Error<String>) -> Unit,
    ) {
        val body = body()
        if (isSuccessful && body != null) {
            onSuccess(body)
        } else {
            val message = errorBody()?.charStream()
                ?.let { runCatching { Gson().fromJson(it, WrappedResponse::class.java)?.message }.getOrNull() }
            onFailure(BaseResult.Error(message ?: message()))
        }
    }

    private companion object {
        /** Messages per history page. */
        const val PAGE_SIZE = 20
    }
}
