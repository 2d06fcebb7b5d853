package uz.asaxiy.data.login.repository

import il.LoginRepository
import ji.scopeContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import rk.LoginApi
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.domain.login.dto.email.RegisterEmailRequest
import uz.asaxiy.domain.login.dto.email.RequestEmailRequest
import app.api.ProfileApi

class LoginRepositoryImp(
    private val loginApi: LoginApi,
    private val profileApi: ProfileApi,
) : LoginRepository, CoroutineScope {
    /**
     * Only ever emits Either.Right; a failing API call throws out of the flow to the collector
     * instead of producing a Left.
     */
    override fun loginGoogle(idToken: String): Flow<Either<String, Response<ResDto>>> =
        flow {
            // Runs on Dispatchers.IO because of the flowOn below, whatever context the collector
            // uses.
            val response = loginApi.loginGoogle(LoginGoogleRequest(idToken))
            emit(Either.Right(response))
        }.flowOn(Dispatchers.IO)

    /**
     * Emits one value per collection, and each new collect repeats the network request.
     */
    override fun requestEmail(request: RequestEmailRequest): Flow<Either<String, Response<Some>>> =
        flow {
            emit(Either.Right(loginApi.requestEmail(request)))
        }.flowOn(Dispatchers.IO)

    override fun verifyLogin(
        key: String,
        code: String,
    ): Flow<Either<String, Response<LoginVerifyResponse>>> =
        flow {
            val response = loginApi.verifyLogin(key, LoginVerifyRequest(code))
            emit(Either.Right(response))
        }.flowOn(Dispatchers.IO)

    override fun loginEmail(request: LoginEmailRequest): Flow<Either<String, Response<ResDto>>> =
        flow {
            val response = loginApi.loginEmail(request)
            emit(Either.Right(response))
        }.flowOn(Dispatchers.IO)

    override fun registerEmail(request: RegisterEmailRequest): Flow<Either<String, Response<ResDto>>> =
        flow {
            val response = loginApi.registerEmail(request)
            emit(Either.Right(response))
        }.flowOn(Dispatchers.IO)

    override fun registerPhone(
        tempToken: String,
        fullName: String,
    ): Flow<Either<String, Response<RegisterPhoneResponse>>> =
        flow {
            val response = loginApi.registerPhone(RegisterPhoneRequest(tempToken, fullName))
            emit(Either.Right(response))
        }.flowOn(Dispatchers.IO)

    override fun sendOtp(login: String): Flow<Either<String, Response<Some>>> =
        flow {
            // Reuses the email request endpoint, wrapping the raw login string in a
            // RequestEmailRequest.
            emit(Either.Right(loginApi.requestEmail(RequestEmailRequest(login))))
        }.flowOn(Dispatchers.IO)

    override fun resetPassword(request: RequestEmailRequest): Flow<Either<String, Response<Some>>> =
        flow {
            emit(Either.Right(loginApi.resetPassword(request)))
        }.flowOn(Dispatchers.IO)

    /**
     * Re-evaluated on every access, so each read calls scopeContext() again.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeContext()

    // Loads the current profile in a separate scope.
    fun cacheMe() {
        // Launches in a new scope rather than the caller's, so leaving the caller does not cancel
        // this load; the return value of getMe is not kept here.
        CoroutineScope(scopeContext()).launch {
            profileApi.getMe()
        }
    }
}
