/*
 * Updates the retry advice on the identification screen from a timer state. While time remains, it
 * hides the try-again button and shows a countdown in the current language. Once the timer is
 * finished, it shows a ready message and the button instead.
 */
package app.identification

import config.SdkConfig
import timer.RetryTimerState
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class RetryTimerUpdater(
    private val state: RetryTimerState,
    private val screen: IdentificationScreen
) {
    suspend fun update() {
        val s = state.remainingTime
        // If the timer is not finished and no time is left, neither branch applies and nothing is
        // updated.
        if (!state.isFinished && s > 0) {
            val result = IdentificationUi.formatMinSec(s)
            val adviceView = screen.binding.myidAdviceView
            IdentificationUi.hide(adviceView.buttonTryAgain)
            // The formatted time is passed a second time so that only that part of the sentence is
            // bold. Any language other than English or Russian gets the fallback text.
            IdentificationUi.setBoldPart(
                adviceView.adviceThird,
                when (SdkConfig.locale.language) {
                    "en" -> "You can try again in $result"
                    "ru" -> "Вы снова можете попробовать через $result"
                    else -> "$result dan keyin qayta urinib ko'rishingiz mumkin"
                },
                result
            )
        } else {
            if (state.isFinished) {
                val adviceView = screen.binding.myidAdviceView
                adviceView.adviceThird.text = when (SdkConfig.locale.language) {
                    "en" -> "You can try again now"
                    "ru" -> "Вы снова можете попробовать сейчас"
                    else -> "Qayta urinib ko'rishingiz mumkin"
                }
                IdentificationUi.show(adviceView.buttonTryAgain)
                // Replaces the view model's timer state after the ready message is shown.
                screen.viewModel.timer.state.value = RetryTimerState(3, 0L, false)
            }
        }
    }
}
