/*
 * Closes the face screen as a no-argument callback, without setting a result.
 */
package app.identification

import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class FinishScreenAction(
    private val screen: FaceDetectionScreen,
) : () -> Unit {
    override fun invoke() {
        screen.finish()
    }
}
