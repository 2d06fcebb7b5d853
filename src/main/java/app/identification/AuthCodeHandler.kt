/*
 * Turns a successful authorization response into the photo state. It reads the "code" query
 * parameter from the location header, wraps it with ratio and the original headers and status in a
 * new Success, and writes that to viewModel.photoState. If any step throws, a localized Failure
 * with code 103 is written instead.
 */
package app.identification

import config.SdkConfig
import android.net.Uri
import app.capture2.PhotoSendViewModel
import app.result.Failure
import app.result.Success
import app.errors.ApiError
import app.model.ApiResponse
import app.model.IdentificationPayload

/**
 * Handles successful OAuth2 authorization code responses.
 * Extracts code parameter from location header.
 */
class AuthCodeHandler(
    private val viewModel: PhotoSendViewModel,
    private val ratio: Double?
) : (Success) -> Unit {
    override fun invoke(value: Success) {
        val response = value.response
        try {
            val uriStr = response.headers["location"]
            val queryParams = Uri.parse(uriStr).getQueryParameter("code")
            // A location without a code parameter produces an empty code rather than a failure.
            val code = queryParams ?: ""
            val res = ApiResponse(IdentificationPayload(code, ratio), response.headers, response.statusCode)
            viewModel.photoState.value = Success(res)
        } catch (e: Throwable) {
            val errorMessage: ApiError = ApiError(
                when (SdkConfig.locale.language) {
                    "en" -> "MyID internal error. Call the number 55 5550100"
                    "ru" -> "Внутренняя ошибка. Обратитесь по номеру 55 5550100"
                    else -> "MyID ichki xatolik. 55 5550100 raqam orqali bog'laning"
                },
                103
            )
            viewModel.photoState.value = Failure(errorMessage)
        }
    }
}
