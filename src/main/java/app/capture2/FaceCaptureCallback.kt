/*
 * Receives CameraX still-capture results for a FaceDetectionScreen. A captured image goes to
 * FaceCaptureLaunchCoroutine in a coroutine tied to the screen's lifecycle, and a capture error
 * only shows advice on that screen.
 */
package app.capture2

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import app.identification.FaceCaptureLaunchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FaceCaptureCallback(val screen: FaceDetectionScreen) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(imageProxy: ImageProxy) {
        // Handles the captured image in a coroutine bound to the screen.
        @Suppress("UNCHECKED_CAST")
        screen.lifecycleScope.launch(
            block = FaceCaptureLaunchCoroutine(screen, imageProxy, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Every capture failure leads to the same advice, whatever its cause, and the exception itself
     * is not inspected.
     */
    override fun onError(e: ImageCaptureException) {
        FaceDetectionScreen.showAdvice(screen)
    }
}
