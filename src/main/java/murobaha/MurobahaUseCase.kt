package murobaha

import repositories.MurobahaRepository

/** The installment (murobaha) account. */
class MurobahaUseCase(val repository: MurobahaRepository)
