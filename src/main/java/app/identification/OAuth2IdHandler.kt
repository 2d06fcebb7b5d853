/*
 * Takes a successful identification response and reads the "oauth2_id" query parameter from its
 * location header. It stores that value in viewModel.captureCommand and then triggers sendPhoto.
 * If any of these steps throws, photoState gets a localized Failure with code 103 instead.
 */
package app.identification

import config.SdkConfig
import android.net.Uri
import app.capture2.PhotoSendViewModel
import app.result.Failure
import app.result.Success
import app.errors.ApiError

/**
 * Handles successful OAuth2 identification responses.
 * Extracts oauth2_id parameter from location header and sends photo.
 */
class OAuth2IdHandler(
    private val viewModel: PhotoSendViewModel
) : (Success) -> Unit {
    override fun invoke(value: Success) {
        val headers = value.response.headers
        try {
            val uriStr = headers["location"]
            val queryParams = Uri.parse(uriStr).getQueryParameter("oauth2_id")
            // A missing parameter stores an empty string, and sendPhoto still runs with it.
            viewModel.captureCommand = queryParams ?: ""
            viewModel.sendPhoto()
        } catch (e: Throwable) {
            val exception: ApiError = ApiError(
                when (SdkConfig.locale.language) {
                    "en" -> "MyID internal error. Call the number 55 5550100"
                    "ru" -> "Внутренняя ошибка. Обратитесь по номеру 55 5550100"
                    else -> "MyID ichki xatolik. 55 5550100 raqam orqali bog'laning"
                },
                103
            )
            viewModel.photoState.value = Failure(exception = exception)
        }
    }
}
