package usecase

import repository.ProfileRepository

/** The signed-in user's profile: read, refresh and change it. */
class EditProfileUseCase(val repository: ProfileRepository)
