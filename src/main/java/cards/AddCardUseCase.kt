/*
 * Forwards an add-card request unchanged to ProfileRepository and returns whatever it returns.
 */
package cards

import repository.ProfileRepository
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest

/** Adding a bank card. */
class AddCardUseCase(val repository: ProfileRepository) {
    fun getAddCard(request: AddCardRequest) = repository.addCard(request)
}
