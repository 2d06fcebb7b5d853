/*
 * Receives CameraX still-capture results for an IdentificationScreen. A captured image is handed
 * to IdentificationCaptureLaunchCoroutine in a coroutine tied to the screen's lifecycle, and a
 * capture error is reported to the screen as a BadImageError result.
 */
package app.capture2

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import app.identification.BadImageError
import app.identification.IdentificationCaptureLaunchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationCaptureCallback(val screen: IdentificationScreen) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(imageProxy: ImageProxy) {
        // Handles the captured image in a coroutine bound to the screen.
        @Suppress("UNCHECKED_CAST")
        screen.lifecycleScope.launch(
            block = IdentificationCaptureLaunchCoroutine(screen, imageProxy, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Every capture failure, whatever its cause, is passed on as the same BadImageError, and the
     * exception itself is dropped.
     */
    override fun onError(e: ImageCaptureException) {
        IdentificationScreen.handleResult(screen, BadImageError())
    }
}
