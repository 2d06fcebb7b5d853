/*
 * Passes password changes to the repository and returns its flow unchanged.
 */
package profile

import repository.ProfileRepository
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest

/** Changing the phone number and the password. */
class ChangePhoneUseCase(val repository: ProfileRepository) {
    fun changePassword(request: LoginEmailRequest) = repository.changePassword(request)
}
