package plususecase

import repository.ProfileRepository

/** What the user's Plus subscription holds. */
class PlusInfoUseCase(val repository: ProfileRepository)
