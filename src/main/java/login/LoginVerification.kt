/*
 * Holds the LoginRepository passed in and exposes it unchanged to callers.
 */
package login

import emailauth.LoginRepository

class LoginVerification(
    loginRepository: LoginRepository,
) {
    val loginRepository: LoginRepository

    init {
        this.loginRepository = loginRepository
    }
}
