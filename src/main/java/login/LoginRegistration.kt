/*
 * Forwards email login and email requests to a LoginRepository and returns each repository Flow as
 * it is. The repository property is a second read-only name for that same instance.
 */
package login

import emailauth.LoginRepository
import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.domain.login.dto.email.RequestEmailRequest
import uz.asaxiy.utill.BaseResult

class LoginRegistration(
    loginRepository: LoginRepository,
) {
    val loginRepository: LoginRepository

    /** The same repository, under the name the reset screen calls. */
    val repository: LoginRepository get() = loginRepository

    init {
        this.loginRepository = loginRepository
    }

    /**
     * No mapping, retry or error handling happens here, so callers collect the repository's Flow
     * directly.
     */
    fun loginEmail(request: LoginEmailRequest): Flow<BaseResult<String, String>> =
        loginRepository.loginEmail(request)

    fun requestEmail(request: RequestEmailRequest): Flow<BaseResult<Int, String>> =
        loginRepository.requestEmail(request)
}
