/*
 * Forwards profile reads, updates and account deletion to ProfileRepository unchanged; a null
 * avatarPath passes through as null.
 */
package usecase

import repository.ProfileRepository

/** The signed-in user's profile: read, refresh and change it. */
class EditProfileUseCase(val repository: ProfileRepository) {
    fun me() = repository.me()

    fun updateProfile(email: String, fullName: String, avatarPath: String?) =
        repository.updateProfile(email, fullName, avatarPath)

    fun deleteAccount() = repository.deleteAccount()
}
