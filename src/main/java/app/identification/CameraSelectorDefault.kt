/*
 * Maps the configured SDK camera choice to the CameraX default front or back selector. The when
 * has no else branch, so any new selector value needs its own branch here.
 */
package app.identification

import app.config.SdkConfig
import androidx.camera.core.CameraSelector
import uz.myid.android.sdk.capture.model.MyIdCameraSelector

/**
 * Returns default camera selector based on SDK config.
 */
object CameraSelectorDefault : () -> CameraSelector {
    override fun invoke(): CameraSelector {
        return when (SdkConfig.cameraSelector) {
            MyIdCameraSelector.FRONT_CAMERA -> CameraSelector.DEFAULT_FRONT_CAMERA
            MyIdCameraSelector.BACK_CAMERA -> CameraSelector.DEFAULT_BACK_CAMERA
        }
    }
}
