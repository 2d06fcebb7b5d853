/*
 * Handles the permission answer for the face screen. If permission is granted, the camera use
 * cases are bound; otherwise the screen finishes with result code 102.
 */
package app.identification

import android.content.Intent
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FaceDetectionPermissionResultHandler(
    private val screen: FaceDetectionScreen,
) : (Any?) -> Unit {
    override fun invoke(granted: Any?) {
        if (granted as Boolean) {
            FaceDetectionScreen.bindCameraUseCases(screen)
            return
        }
        screen.setResult(102, Intent())
        screen.finish()
    }
}
