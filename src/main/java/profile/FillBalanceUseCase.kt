package profile

import repository.ProfileRepository

/** Topping up the balance. */
class FillBalanceUseCase(val repository: ProfileRepository) {
    /** The top-up request is made through the repository under this name too. */
    val api get() = repository
}
