package usecase

import repository.ChatRepository

/** The help-centre chat. */
class ChatUseCase(val repository: ChatRepository)
