package cards

import repository.ProfileRepository

/** Confirming a bank card with its SMS code. */
class BindCardUseCase(val repository: ProfileRepository)
