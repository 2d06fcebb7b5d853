/*
 * Takes the delivered camera provider result, stores it on the face screen and then binds the
 * camera use cases. The assignment comes first, so binding runs with the newly delivered provider.
 */
package app.identification

import camera.FaceCaptureResult
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FaceDetectionResultHandler(
    private val screen: FaceDetectionScreen,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        screen.cameraProvider = result as FaceCaptureResult
        FaceDetectionScreen.bindCameraUseCases(screen)
    }
}
