/*
 * Returns ProfileRepository.getMyCards as is, with no filtering or caching here.
 */
package cards

import repository.ProfileRepository

/** The user's bank cards. */
class GetCardsUseCase(val repository: ProfileRepository) {
    fun getCards() = repository.getMyCards()
}
