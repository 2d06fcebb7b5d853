/*
 * Turns the SDK's configured camera choice into a CameraX selector when invoked. FRONT_CAMERA
 * gives the default front camera and BACK_CAMERA the default back one.
 */
package app.identification

import androidx.camera.core.CameraSelector
import config.SdkConfig
import uz.myid.android.sdk.capture.model.MyIdCameraSelector

internal object DefaultCameraSelectorProvider : () -> CameraSelector {
    override operator fun invoke(): CameraSelector {
        val selector = SdkConfig.cameraSelector
        return when (selector) {
            MyIdCameraSelector.FRONT_CAMERA -> CameraSelector.DEFAULT_FRONT_CAMERA
            MyIdCameraSelector.BACK_CAMERA -> CameraSelector.DEFAULT_BACK_CAMERA
        }
    }
}
