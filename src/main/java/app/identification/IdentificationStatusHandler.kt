/*
 * On a successful session result, sets a localized progress message and launches job status
 * polling for the returned session id in the view model's scope.
 */
package app.identification

import androidx.lifecycle.viewModelScope
import app.capture2.PhotoSendViewModel
import app.result.Success
import config.SdkConfig
import kotlinx.coroutines.launch
import session.IdentificationSession

internal class IdentificationStatusHandler(
    private val viewModel: PhotoSendViewModel
): (Success) -> Unit
{
    override operator fun invoke(result: Success) {
        val response = result.response.data as IdentificationSession?
        val sessionId = response?.sessionId ?: ""
        val language = SdkConfig.locale.language
        // The locale languages en and ru get their own texts. Any other language, such as uz, gets
        // the last one.
        viewModel.statusMessage.value = if (language == "en") "Identification is in progress"
        else if (language == "ru")
            "\u041f\u0440\u043e\u0432\u043e\u0434\u0438\u0442\u0441\u044f \u0438\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u044f"
        else "Identifikatsiya amalga oshirilmoqda"
        // face = true makes runIdentification start at once, skipping its one second pause.
        viewModel.viewModelScope.launch { runIdentification(
            face = true,
            viewModel = viewModel,
            sessionId = sessionId
        )
        }
    }
}
