package usecase

import repository.ProfileRepository

/** The user's saved delivery addresses. */
class MyAddressUseCase(val repository: ProfileRepository)
