package login

import repository.LoginRepository

/**
 * Holds the repository passed in at construction; it cannot be reassigned.
 */
class LoginRegistration(
    loginRepository: LoginRepository,
) {
    val loginRepository: LoginRepository

    init {
        this.loginRepository = loginRepository
    }
}
