package usecase

import repository.ProfileRepository

/** Asks whether this app version must be updated. */
class AppVersionUseCase(val repository: ProfileRepository)
