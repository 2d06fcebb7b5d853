/*
 * Passes the link to HomeRepository.decodeUrl and returns its result unchanged.
 */
package util

import homerepository.HomeRepository

/** Turning shop links and filter ids into screens. */
class UtilUseCase(val repository: HomeRepository) {

    fun decodeUrl(url: String) = repository.decodeUrl(url)
}
