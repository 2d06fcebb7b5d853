/*
 * Runs Plus activation and unwraps its result, so a server refusal ends the flow as an exception.
 */
package plususecase

import repository.ProfileRepository
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest

/** Activating Plus. */
class PlusActivateUseCase(val repository: ProfileRepository) {
    operator fun invoke(request: PlusActivateRequest) = repository.plusActivate(request).dataOrThrow()
}
