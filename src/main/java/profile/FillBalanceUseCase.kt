package profile

import repository.ProfileRepository

/** Topping up the balance. */
class FillBalanceUseCase(val repository: ProfileRepository)
