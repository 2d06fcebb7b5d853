/*
 * Forwards the about-us request to ProfileRepository unchanged.
 */
package usecase

import repository.ProfileRepository

/** Questions and answers, about-us and top managers. */
class FaqUseCase(val repository: ProfileRepository) {
    fun getAboutUs() = repository.aboutUs()
}
