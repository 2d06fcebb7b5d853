/*
 * Runs one step of the face readiness check for a FaceGraphicView. hintCounter counts the calls.
 * While it is below 2, each call increments it and shows a localized prompt to keep straight. When
 * it reaches 2, on the third call in a row, the call stops the view's timer and resets the counter
 * and faceActive. It then clears the status and tells the camera listener the face is ready.
 */
package ui.poweredby

import config.SdkConfig
import kotlinx.coroutines.CoroutineScope
import uz.myid.android.sdk.ui.component.FaceGraphicView

class FaceCheckCoroutine(private val faceView: FaceGraphicView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (this.faceView.hintCounter == 2) {
                try {
                    val timer = this.faceView.timer
                    timer?.cancel()
                    timer?.purge()
                    this.faceView.hintCounter = 0
                    this.faceView.faceActive = false
                } catch (e: Throwable) {
                    // State is reset even if cancelling the timer throws, so faceActive never stays stuck
                    // at true.
                    this.faceView.hintCounter = 0
                    this.faceView.faceActive = false
                }

                this.faceView.setFaceStatus("", true)
                val listener = this.faceView.cameraListener
                listener?.onFaceReady()
            } else {
                this.faceView.hintCounter = this.faceView.hintCounter + 1
                // Language code en picks English and ru picks Russian. Any other locale gets the
                // third text.
                val language = SdkConfig.locale.language
                if (language == "en") {
                    this.faceView.setFaceStatus("Keep straight", true)
                } else if (language == "ru") {
                    this.faceView.setFaceStatus("Держитесь ровно", true)
                } else {
                    this.faceView.setFaceStatus("To'g'riga qarang", true)
                }
            }
        } catch (e: Throwable) {
            // Any failure clears the status with the false flag instead of letting the exception
            // leave the coroutine.
            this.faceView.setFaceStatus(null, false)
        }
    }
}
