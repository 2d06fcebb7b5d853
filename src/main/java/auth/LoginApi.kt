/*
 * Declares the sign-in endpoints for Retrofit as suspend functions, with paths relative to the
 * client's base URL. Each returns a Response, so a non-2xx status comes back with isSuccessful
 * false instead of throwing, while network failures do throw. The phone flow runs checkPhone or
 * registerPhone to send the SMS code, then verifyLogin for an authorization code, then accessToken
 * for the token. verifyEmail and newPassword send their values as URL query parameters, with code
 * named token. deleteEmail sends the access token in the x-access-token header.
 */
package auth

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import uz.asaxiy.domain.login.dto.access_token.AccessToken
import uz.asaxiy.domain.login.dto.access_token.AccessTokenResponse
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
import uz.asaxiy.domain.login.dto.verify.VerifyLoginResponse
import uz.asaxiy.utill.WrappedResponse

/** Retrofit interface of the sign-in calls. */
interface LoginApi {
    /** Sends an SMS code to a known number; the envelope's status says what comes next. */
    @POST("login/check-phone")
    suspend fun checkPhone(@Body request: CheckPhoneRequest): Response<WrappedResponse<CheckPhoneResponse>>

    /** Registers a new number and sends it an SMS code. */
    @POST("login/register")
    suspend fun registerPhone(@Body request: RegisterPhoneRequest): Response<WrappedResponse<Any>>

    /** Checks the SMS code and answers an authorization code. */
    @POST("login/verify")
    suspend fun verifyLogin(@Body request: VerifyLoginRequest): Response<VerifyLoginResponse>

    /** Exchanges an authorization code for the access token. */
    @POST("login/access-token")
    suspend fun accessToken(@Body request: AuthorizationCodeRequest): Response<AccessTokenResponse>

    /**
     * Unlike verifyLogin and accessToken, which return their DTOs bare, this wraps
     * LoginGoogleResponse in WrappedResponse, so callers unwrap the envelope first.
     */
    @POST("login/google")
    suspend fun loginGoogle(@Body request: LoginGoogleRequest): Response<WrappedResponse<LoginGoogleResponse>>

    /**
     * Answers an AccessToken inside the envelope directly, without the phone flow's separate
     * authorization-code exchange.
     */
    @POST("login/email")
    suspend fun loginEmail(@Body request: LoginEmailRequest): Response<WrappedResponse<AccessToken>>

    /** Creates the account and mails a verification link. */
    @POST("login/email/register")
    suspend fun registerEmail(@Body request: RegisterEmailRequest): Response<WrappedResponse<Any>>

    /** Mails the verification link again. */
    @POST("login/email/verification")
    suspend fun requestEmail(@Body request: RequestEmailRequest): Response<WrappedResponse<Any>>

    /** Mails a password reset link. */
    @POST("login/email/reset")
    suspend fun resetPassword(@Body request: RequestEmailRequest): Response<WrappedResponse<Any>>

    /** The envelope's status: 1 an account has the e-mail, 2 it must register first. */
    @POST("login/email/check")
    suspend fun checkEmail(@Body request: RequestEmailRequest): Response<WrappedResponse<Any>>

    /** The mailed verification link: confirms the address. */
    @GET("login/email/verify")
    suspend fun verifyEmail(@Query("email") email: String, @Query("token") code: String): Response<WrappedResponse<Any>>

    /** The mailed reset link: sets a new password and mails it. */
    @GET("login/email/new-password")
    suspend fun newPassword(@Query("email") email: String, @Query("token") code: String): Response<WrappedResponse<Any>>

    /** Takes the e-mail off the signed-in account. */
    @POST("login/email/delete")
    suspend fun deleteEmail(@Header("x-access-token") token: String, @Body request: RequestEmailRequest): Response<WrappedResponse<Any>>
}
