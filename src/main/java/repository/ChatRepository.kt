package repository

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.chat.SendMessageRequest
import uz.asaxiy.utill.BaseResult

/** The help-centre chat. */
interface ChatRepository {

    /** Success carries the text that was sent. */
    fun sendStringMessage(request: SendMessageRequest): Flow<BaseResult<String, String>>

    /** The names of the message types. */
    fun getChatMessageTypeList(): Flow<BaseResult<List<String>, String>>

    /** The messages that arrived since the last call. */
    fun onMessage(): Flow<BaseResult<List<ChatMessage>, String>>

    /** One page of the chat history. */
    fun getChatList(id: Int): Flow<BaseResult<List<ChatMessage>, String>>
}
