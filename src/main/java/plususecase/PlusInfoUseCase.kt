/*
 * Exposes the Plus information, unwrapped so that refusals throw, and the features list left as
 * BaseResult.
 */
package plususecase

import repository.ProfileRepository

/** What the user's Plus subscription holds. */
class PlusInfoUseCase(val repository: ProfileRepository) {
    fun plusInformation() = repository.getPlusInformation().dataOrThrow()

    fun plusFeatures() = repository.getPlusFeatures()
}
