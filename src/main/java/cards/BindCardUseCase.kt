/*
 * Forwards the card-binding request unchanged to ProfileRepository and returns its result as is;
 * nothing is checked here.
 */
package cards

import repository.ProfileRepository
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest

/** Confirming a bank card with its SMS code. */
class BindCardUseCase(val repository: ProfileRepository) {
    fun getBindCard(request: BindCardRequest) = repository.bindCard(request)
}
