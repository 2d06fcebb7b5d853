/*
 * Runs face-capture result processing on the Default dispatcher and suspends until
 * FaceCaptureResultCoroutine has saved the frame and either finished the screen or shown advice.
 */
package app.identification

import androidx.camera.core.ImageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FaceCaptureLaunchCoroutine(
    private val screen: FaceDetectionScreen,
    private val camera: ImageProxy,
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            FaceCaptureResultCoroutine(screen, camera).run()
        }
    }
}
