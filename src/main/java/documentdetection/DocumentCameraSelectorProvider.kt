/*
 * Returns CameraX's default back-camera selector on every call; it holds no state.
 */
package documentdetection

import androidx.camera.core.CameraSelector

/** The document is read through the back camera. */
internal object DocumentCameraSelectorProvider : () -> CameraSelector {
    override operator fun invoke(): CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
}
