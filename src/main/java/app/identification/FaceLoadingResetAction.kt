package app.identification

import androidx.datastore.preferences.protobuf.m_2
import permissions.Permissions
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FaceLoadingResetAction(
    private val screen: FaceDetectionScreen,
) : () -> Unit {
    /**
     * Clears the capture flag before asking for permissions again, so a later capture can start.
     */
    override fun invoke() {
        screen.captureInProgress = false
        val binding = screen.getBinding()
        m_2.v(binding.myidLoadingView)
        m_2.v(binding.myidAdviceView)
        m_2.m0(binding.myidFaceLayout)
        // Asks again for the required permissions; the permission result handler then rebinds the
        // camera or closes the screen.
        screen.permissionLauncher.launch(Permissions.required)
    }
}
