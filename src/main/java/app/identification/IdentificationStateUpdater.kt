/*
 * Keeps the received capture result as the screen's cameraController, then starts the camera, so
 * the controller is in place before startCamera runs.
 */
package app.identification

import app.compressor.FaceCaptureResult
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationStateUpdater(
    private val screen: IdentificationScreen
): (FaceCaptureResult) -> Unit
{
    override operator fun invoke(controller: FaceCaptureResult) {
        screen.cameraController = controller
        IdentificationScreen.startCamera(screen)
    }
}
