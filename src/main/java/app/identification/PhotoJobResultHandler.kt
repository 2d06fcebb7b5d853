/*
 * Takes the successful reply of an identification request and picks one of three next steps for
 * the shared PhotoSendViewModel. An Accepted status shows a localized progress message and runs
 * identification again with the same input. An access token in the body builds an authorization
 * header and starts the authenticated request. Anything else puts a Failure on photoState.
 */
package app.identification

import androidx.lifecycle.viewModelScope
import app.capture2.PhotoSendViewModel
import app.result.Failure
import app.result.Success
import auth.TokenResult
import config.SdkConfig
import errors.ApiError
import io.ktor.http.HttpStatusCode
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Handles a successful identification response by choosing one of three outcomes: rerun
 * identification, start an authenticated request, or report a failure.
 */
class PhotoJobResultHandler(
    private val viewModel: PhotoSendViewModel,
    private val input: String
) : Lambda<Unit>(1), Function1<Success, Unit> {
    /**
     * The branches are tried in order: status first, then the token, then failure. Exactly one
     * outcome runs for each reply.
     */
    override fun invoke(result: Success) {
        // A missing or differently shaped body becomes null, so every field read below falls back
        // instead of throwing. A missing or empty tokenType becomes "Bearer".
        val identification = result.response.body as TokenResult?
        val token = identification?.tokenType.orEmpty().takeIf { it.isNotEmpty() } ?: "Bearer"
        val accessToken = identification?.accessToken
        // This status check wins over any token in the body, so a matching status reruns
        // identification even when an access token came back.
        if (result.response.status == HttpStatusCode.Accepted) {
            viewModel.statusMessage.value = when (SdkConfig.locale.language) {
                "en" -> "Identification is in progress"
                "ru" -> "Проводится идентификация"
                else -> "Identifikatsiya amalga oshirilmoqda"
            }
            // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is
            // cleared. The same input string is sent again.
            viewModel.viewModelScope.launch(block = IdentificationRunner(false, viewModel, input))
        } else if (!accessToken.isNullOrEmpty()) {
            // The header value joins type and token with one space, for example "Bearer abc".
            val authToken = "$token $accessToken"
            // expiresIn may be null and is passed on as it is.
            val expiresIn = identification?.expiresIn
            viewModel.statusMessage.value = when (SdkConfig.locale.language) {
                "en" -> "Identification is in progress"
                "ru" -> "Проводится идентификация"
                else -> "Identifikatsiya amalga oshirilmoqda"
            }
            // The progress message is set before the launch, so it shows while the authenticated
            // request runs.
            viewModel.viewModelScope.launch(block = AuthRequestCollector(viewModel, authToken, expiresIn))
        } else {
            // A message in the body is preferred over the localized text, even when the body has
            // no code.
            val message = identification?.message ?: when (SdkConfig.locale.language) {
                "en" -> "Invalid request. Call the number 71 5550123"
                "ru" -> "В запросе не переданы необходимые параметры. Обратитесь по номер 71 5550123"
                else -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 71 5550123 raqam orqali bog'laning"
            }
            // Code 103 is used only when the body carries no code of its own.
            val statusCode = identification?.code ?: 103
            // photoState is what the screen observes, so this replaces any loading state with the
            // error.
            viewModel.photoState.value = Failure(ApiError(message, statusCode))
        }
    }
}
