package uz.asaxiy.data.profile.repository

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import app.api.ChatApi
import uz.asaxiy.domain.profile.dto.chat.SendMessageRequest
import repository.ChatRepository

/**
 * Each method returns a cold flow, so the API call runs again on every collection and emits
 * exactly one value: a Success on a successful call, otherwise the failure value from done().
 */
class ChatRepositoryImp(
    private val api: ChatApi,
) : ChatRepository {
    /**
     * The failure value from done() is emitted unwrapped here. It must already be an
     * ApproachResponse for the flow's element type to check.
     */
    override fun sendStringMessage(request: SendMessageRequest): Flow<ApproachResponse<ResponseMessage>> = flow {
        api.sendStringMessage(request).done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            }, onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun getChatMessageTypeList(): Flow<ApproachResponse<ChatMessageTypeListResponse>> = flow {
        api.getMessageTypeList().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            }, onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Emits one result per collection. To receive further messages, the caller must collect the
     * flow again.
     */
    override fun onMessage(): Flow<ApproachResponse<SingleResponse<OnMessage>>> = flow {
        api.onMessage().done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            }, onFailure = {
                emit(it)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The id is passed through to the API unchanged. No range or zero check happens here.
     */
    override fun getChatList(id: Int): Flow<ApproachResponse<ChatListResponse>> = flow {
        api.getChatList(id).done(
            onSuccess = {
                emit(ApproachResponse.Success(it))
            }, onFailure = {
                emit((it))
            }
        )
    }.flowOn(Dispatchers.IO)
}
