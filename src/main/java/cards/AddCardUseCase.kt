package cards

import repository.ProfileRepository

/** Adding a bank card. */
class AddCardUseCase(val repository: ProfileRepository)
