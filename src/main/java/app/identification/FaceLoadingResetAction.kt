/*
 * Returns the face screen to a capture-ready state. It clears the in-progress flag, hides the
 * loading and advice views, shows the face layout and then requests the required permissions
 * again.
 */
package app.identification

import permissions.Permissions
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FaceLoadingResetAction(
    private val screen: FaceDetectionScreen,
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared first, so a new capture is not blocked once the camera is running
        // again.
        screen.captureInProgress = false
        val binding = screen.getBinding()
        IdentificationUi.hide(binding.myidLoadingView)
        IdentificationUi.hide(binding.myidAdviceView)
        IdentificationUi.show(binding.myidFaceLayout)
        screen.permissionLauncher.launch(Permissions.required)
    }
}
