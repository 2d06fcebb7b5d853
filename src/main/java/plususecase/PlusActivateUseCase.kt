package plususecase

import repository.ProfileRepository

/** Activating Plus. */
class PlusActivateUseCase(val repository: ProfileRepository)
