/*
 * Passes installment account calls straight to the repository. Each method forwards its arguments
 * unchanged and returns the repository's result as is, adding no checks or mapping.
 */
package murobaha

import repositories.MurobahaRepository
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer

/** The installment (murobaha) account. */
class MurobahaUseCase(val repository: MurobahaRepository) {

    /** The repository, under the name the limit application's jobs call it by. */
    val api get() = repository

    /**
     * birthday is passed on exactly as given, with no parsing here.
     */
    fun searchPerson(passportSeria: String, passportNumber: String, birthday: String) =
        repository.murobahaSearchPerson(passportSeria, passportNumber, birthday)

    fun getCards() = repository.getCards()

    fun bindCard(request: BindCardRequest, cardId: Int) = repository.bindCard(request, cardId)

    fun bindCardApply(cardId: Int) = repository.bindCardApply(cardId)

    fun deleteCard(cardId: Int) = repository.deleteCard(cardId)

    fun getDocuments() = repository.getMurobahaDocuments()

    fun addWorkAddress(request: AddWorkRequest) = repository.addWorkAddress(request)

    /**
     * A null path is passed on unchanged.
     */
    fun upload(path: String?, field: String) = repository.uploadPhoto(path, field)

    fun createCustomer(customer: CreateCustomer) = repository.createCustomer(customer)
}
