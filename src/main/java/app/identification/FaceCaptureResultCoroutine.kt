/*
 * Saves the camera frame as a bitmap on the IO dispatcher. If a bitmap comes back, it is stored as
 * the SDK's identification result and the screen finishes with result code 100. If the bitmap is
 * null, the screen shows advice instead.
 */
package app.identification

import android.content.Intent
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import config.SdkConfig
import app.capture.FrameSaveJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.IdentificationResult
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FaceCaptureResultCoroutine(
    private val screen: FaceDetectionScreen,
    private val camera: ImageProxy,
) {
    suspend fun run() {
        val bitmap = withContext(Dispatchers.IO) {
            FrameSaveJob(screen, camera).run()
        }
        if (bitmap != null) {
            SdkConfig.result = IdentificationResult(bitmap as Bitmap)
            try {
                // The file named in the SDK config is removed, and a failed delete is only logged,
                // so the result is still delivered.
                screen.deleteFile(SdkConfig.fileName)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            screen.setResult(100, Intent())
            screen.finish()
        } else {
            FaceDetectionScreen.showAdvice(screen)
        }
        // The image proxy is closed on both branches so that the camera can deliver the next
        // frame.
        camera.close()
    }
}
