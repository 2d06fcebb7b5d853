/*
 * Receives the camera provider once it is available, stores it on the screen, then asks the screen
 * to bind its use cases.
 */
package documentdetection

import androidx.camera.lifecycle.ProcessCameraProvider
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

/** Once the camera is ready, the screen keeps it and binds the preview and the document analysis to it. */
class CameraStateObserver(
    private val screen: DocumentDetectionScreen,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A null or non-provider result makes this cast throw.
        screen.cameraProvider = result as ProcessCameraProvider
        DocumentDetectionScreen.bindCamera(screen)
    }
}
