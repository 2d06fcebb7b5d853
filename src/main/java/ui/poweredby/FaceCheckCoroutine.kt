package ui.poweredby

import config.SdkConfig
import kotlinx.coroutines.CoroutineScope
import uz.myid.android.sdk.ui.component.FaceGraphicView

/**
 * Runs once per timer tick: after two "keep straight" ticks the third one finishes the check.
 */
class FaceCheckCoroutine(private val faceView: FaceGraphicView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // f counts ticks; on reaching 2 the timer is stopped and the state reset, so a new
            // check can start.
            if (this.faceView.f == 2) {
                try {
                    val timer = this.faceView.c
                    timer?.cancel()
                    timer?.purge()
                    this.faceView.f = 0
                    this.faceView.g = false
                } catch (e: Throwable) {
                    // State is reset even if cancelling the timer throws, so g never stays stuck
                    // at true.
                    this.faceView.f = 0
                    this.faceView.g = false
                }

                // Shows an empty message before telling the listener the check is done.
                this.faceView.b("", true)
                val listener = this.faceView.b
                listener?.onComplete()
            } else {
                this.faceView.f = this.faceView.f + 1
                val language = SdkConfig.locale.language
                if (language == "en") {
                    this.faceView.b("Keep straight", true)
                } else if (language == "ru") {
                    this.faceView.b("Держитесь ровно", true)
                } else {
                    this.faceView.b("To'g'riga qarang", true)
                }
            }
        } catch (e: Throwable) {
            // Any failure clears the hint and does not rethrow.
            this.faceView.b(null, false)
        }
    }
}
