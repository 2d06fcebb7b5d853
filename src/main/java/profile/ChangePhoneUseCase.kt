package profile

import repository.ProfileRepository

/** Changing the phone number and the password. */
class ChangePhoneUseCase(val repository: ProfileRepository)
