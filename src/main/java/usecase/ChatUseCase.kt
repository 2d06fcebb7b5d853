/*
 * Forwards chat calls to ChatRepository with no mapping: paged history, incoming messages, message
 * types and sending text.
 */
package usecase

import repository.ChatRepository
import uz.asaxiy.domain.profile.dto.chat.SendMessageRequest

/** The help-centre chat. */
class ChatUseCase(val repository: ChatRepository) {

    fun getChatList(page: Int) = repository.getChatList(page)

    /**
     * Reads the repository's onMessage stream.
     */
    fun getNewMessage() = repository.onMessage()

    fun getMessageTypes() = repository.getChatMessageTypeList()

    fun sendMessage(request: SendMessageRequest) = repository.sendStringMessage(request)
}
