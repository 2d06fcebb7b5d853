package murobaha

import repositories.MurobahaRepository
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest

/** The installment (murobaha) account. */
class MurobahaUseCase(val repository: MurobahaRepository) {

    fun searchPerson(passportSeria: String, passportNumber: String, birthday: String) =
        repository.murobahaSearchPerson(passportSeria, passportNumber, birthday)

    fun getCards() = repository.getCards()

    fun bindCard(request: BindCardRequest, cardId: Int) = repository.bindCard(request, cardId)

    fun bindCardApply(cardId: Int) = repository.bindCardApply(cardId)

    fun deleteCard(cardId: Int) = repository.deleteCard(cardId)

    fun getDocuments() = repository.getMurobahaDocuments()

    fun addWorkAddress(request: AddWorkRequest) = repository.addWorkAddress(request)
}
