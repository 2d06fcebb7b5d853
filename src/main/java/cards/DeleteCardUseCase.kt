/*
 * Passes the card's id straight to ProfileRepository.deleteCard and returns its result.
 */
package cards

import repository.ProfileRepository

/** Removing a bank card. */
class DeleteCardUseCase(val repository: ProfileRepository) {
    fun getDeleteCard(cardId: Int) = repository.deleteCard(cardId)
}
