/*
 * Runs the sign-in, registration and verification requests over Retrofit, each as a cold Flow that
 * performs its call on Dispatchers.IO and emits one BaseResult unless the call throws. Successful
 * sign-ins through loginGoogle, verifyLogin and loginEmail write the access token to shared
 * preferences under "token", and deleteEmail later reads it back to authorize its request.
 * Status-only calls share statusOf, and failed calls get their message from messageOf, which falls
 * back to parsing the error body with errorOf. Nothing is sent until a flow is collected, and
 * collecting the same flow twice repeats the request.
 */
package uz.asaxiy.data.login.repository

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import emailauth.LoginRepository
import ji.scopeContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import auth.LoginApi
import retrofit2.Response
import uz.asaxiy.domain.login.dto.access_token.AccessToken
import uz.asaxiy.domain.login.dto.access_token.AuthorizationCodeRequest
import uz.asaxiy.domain.login.dto.check.CheckPhoneRequest
import uz.asaxiy.domain.login.dto.check.CheckPhoneResponse
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.domain.login.dto.email.RegisterEmailRequest
import uz.asaxiy.domain.login.dto.email.RequestEmailRequest
import uz.asaxiy.domain.login.dto.google.LoginGoogleRequest
import uz.asaxiy.domain.login.dto.google.LoginGoogleResponse
import uz.asaxiy.domain.login.dto.register.RegisterPhoneRequest
import uz.asaxiy.domain.login.dto.verify.VerifyLoginRequest
import app.api.ProfileApi
import app.api.getMe
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

/**
 * The CoroutineScope context is built by scopeContext() again on every read of coroutineContext,
 * rather than being held in a field.
 */
class LoginRepositoryImp(
    private val loginApi: LoginApi,
    private val profileApi: ProfileApi,
) : LoginRepository, CoroutineScope {
    /**
     * A failing answer gives BaseResult.Error; only a failing call throws out of the flow to the
     * collector.
     */
    override fun loginGoogle(idToken: String): Flow<BaseResult<String, WrappedResponse<LoginGoogleResponse>>> =
        flow {
            val response = loginApi.loginGoogle(LoginGoogleRequest(idToken, "google", false))
            val data = response.body()?.data
            // A 2xx answer whose data is null still takes the error branch. For example, a 200
            // with data null emits Error carrying that same body.
            if (response.isSuccessful && data != null) {
                saveToken(data.accessToken)
                emit(BaseResult.Success(data.accessToken))
            } else {
                // The body is null for non-2xx answers, so in that case the envelope is parsed
                // from the error body instead.
                emit(BaseResult.Error(response.body() ?: errorOf(response, LoginGoogleResponse::class.java)))
            }
        }.flowOn(Dispatchers.IO)

    override fun requestEmail(request: RequestEmailRequest): Flow<BaseResult<Int, String>> =
        flow {
            emit(statusOf(loginApi.requestEmail(request)))
        }.flowOn(Dispatchers.IO)

    override fun verifyLogin(
        phone: String,
        verification: String,
    ): Flow<BaseResult<String, String>> =
        flow {
            val response = loginApi.verifyLogin(VerifyLoginRequest(phone, verification))
            val code = response.body()?.data?.authorizationCode
            // A failed status and a successful answer without authorizationCode both end here, and
            // return@flow skips the token exchange so that only one result is emitted.
            if (!response.isSuccessful || code == null) {
                emit(BaseResult.Error(messageOf(response)))
                return@flow
            }
            // The verified code is exchanged for the access token the other calls send.
            val tokenResponse = loginApi.accessToken(AuthorizationCodeRequest(code))
            val token = tokenResponse.body()?.data?.accessToken
            if (tokenResponse.isSuccessful && token != null) {
                saveToken(token)
                emit(BaseResult.Success(token))
            } else {
                emit(BaseResult.Error(messageOf(tokenResponse)))
            }
        }.flowOn(Dispatchers.IO)

    override fun loginEmail(request: LoginEmailRequest): Flow<BaseResult<String, String>> =
        flow {
            val response = loginApi.loginEmail(request)
            // tokenOf stores the token before emitting it, so it is already saved when a collector
            // sees Success.
            emit(tokenOf(response))
        }.flowOn(Dispatchers.IO)

    override fun registerEmail(request: RegisterEmailRequest): Flow<BaseResult<Int, String>> =
        flow {
            val response = loginApi.registerEmail(request)
            emit(statusOf(response))
        }.flowOn(Dispatchers.IO)

    override fun register(
        phone: String,
        fullName: String,
    ): Flow<BaseResult<Int, String>> =
        flow {
            val response = loginApi.registerPhone(RegisterPhoneRequest(phone, fullName))
            emit(statusOf(response))
        }.flowOn(Dispatchers.IO)

    override fun sendOtp(login: String): Flow<BaseResult<Int, String>> =
        flow {
            // Sends the login through the same requestEmail endpoint, wrapped as a
            // RequestEmailRequest.
            emit(statusOf(loginApi.requestEmail(RequestEmailRequest(login))))
        }.flowOn(Dispatchers.IO)

    override fun resetPassword(request: RequestEmailRequest): Flow<BaseResult<Int, String>> =
        flow {
            emit(statusOf(loginApi.resetPassword(request)))
        }.flowOn(Dispatchers.IO)

    override fun checkPhone(phone: String): Flow<BaseResult<Int, WrappedResponse<CheckPhoneResponse>>> =
        flow {
            val response = loginApi.checkPhone(CheckPhoneRequest(phone))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // Success carries only the status number, and the body's CheckPhoneResponse data
                // is dropped.
                emit(BaseResult.Success(body.status))
            } else {
                // This always parses the error body. A 2xx with an empty body has no error body,
                // so the !! inside errorOf fails, runCatching catches it, and an empty
                // WrappedResponse() is emitted.
                emit(BaseResult.Error(errorOf(response, CheckPhoneResponse::class.java)))
            }
        }.flowOn(Dispatchers.IO)

    override fun checkEmail(email: String): Flow<BaseResult<Int, String>> =
        flow {
            emit(statusOf(loginApi.checkEmail(RequestEmailRequest(email))))
        }.flowOn(Dispatchers.IO)

    /** Follows the mailed verification link, whose token is the code. */
    override fun verifyEmail(email: String, code: String): Flow<BaseResult<Int, String>> =
        flow {
            emit(statusOf(loginApi.verifyEmail(email, code)))
        }.flowOn(Dispatchers.IO)

    /** Follows the mailed reset link, whose token is the code: the new password is mailed. */
    override fun resetPassword(email: String, code: String): Flow<BaseResult<Int, String>> =
        flow {
            emit(statusOf(loginApi.newPassword(email, code)))
        }.flowOn(Dispatchers.IO)

    override fun deleteEmail(email: String): Flow<BaseResult<Int, String>> =
        flow {
            // Reads the token written by saveToken, so this request depends on an earlier
            // successful sign-in that used the same preferences.
            val token = sharedPreferences.getString("token", "")!!
            emit(statusOf(loginApi.deleteEmail(token, RequestEmailRequest(email))))
        }.flowOn(Dispatchers.IO)

    /**
     * This is the same request and flow as requestEmail, with nothing added.
     */
    override fun resendEmailCode(request: RequestEmailRequest): Flow<BaseResult<Int, String>> = requestEmail(request)

    override val coroutineContext: CoroutineContext
        get() = scopeContext()

    // Loads the current profile in a separate scope.
    fun cacheMe() {
        // cacheMe returns at once. The launched Job is discarded, so callers can neither await nor
        // cancel it, and the value getMe returns is not used here.
        CoroutineScope(scopeContext()).launch {
            profileApi.getMe()
        }
    }

    /** A call that answers only its status; a failure gives the server's message. */
    private fun statusOf(response: Response<WrappedResponse<Any>>): BaseResult<Int, String> {
        val body = response.body()
        // For example, a 200 with body status 1 gives Success(1), and a 404 gives Error with the
        // parsed message.
        return if (response.isSuccessful && body != null) BaseResult.Success(body.status)
        else BaseResult.Error(messageOf(response))
    }

    /** A sign-in answer: its access token is stored and passed on. */
    private fun tokenOf(response: Response<WrappedResponse<AccessToken>>): BaseResult<String, String> {
        val token = response.body()?.data?.accessToken
        // A 2xx answer without an access token is also an error. Its message then comes from the
        // body, because the body is not null.
        if (!response.isSuccessful || token == null) return BaseResult.Error(messageOf(response))
        saveToken(token)
        return BaseResult.Success(token)
    }

    private fun saveToken(token: String) {
        // The androidx edit extension applies asynchronously by default, so the value is visible
        // in memory at once and written to disk later.
        sharedPreferences.edit { putString("token", token) }
    }

    /** The server's error envelope, read from the error body of a failed call. */
    private fun <T> errorOf(response: Response<*>, dataClass: Class<T>): WrappedResponse<T> =
        runCatching { Gson().fromJson<WrappedResponse<T>>(
            response.errorBody()!!.charStream(),
            TypeToken.getParameterized(WrappedResponse::class.java, dataClass).type
        ) }.getOrNull() ?: WrappedResponse()

    /** The message of a failed call: from the error body, or from a body that carried no data. */
    private fun messageOf(response: Response<*>): String {
        // Retrofit sets the body only for 2xx answers, so reaching the error-body path means the
        // call failed.
        val body = response.body()
        if (body is WrappedResponse<*>) return body.message ?: ""
        // If the error body is missing or cannot be parsed, errorOf returns an empty
        // WrappedResponse whose message is null, so the result is the empty string.
        return errorOf(response, Any::class.java).message ?: ""
    }
}
