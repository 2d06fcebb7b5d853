package app.identification

import defaults.CameraDefaults
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Updates the screen state and launches the permission request.
 */
class RequestPermissionsAction(private val screen: IdentificationScreen) : () -> Unit {
    override fun invoke() {
        // The capturing state is shown before the launch so the screen already reflects it when
        // the permission dialog appears.
        screen.resetCapture()
        val cameraPermissionRequest = CameraDefaults.PERMISSIONS
        screen.permissionLauncher.launch(cameraPermissionRequest)
    }
}
