/*
 * Reads the screen's current call label value at invoke time and passes it, with the screen, to
 * IdentificationUi.dialSupport.
 */
package app.identification

import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

internal class FaceDetectionShareAction(
    private val screen: FaceDetectionScreen
): () -> Unit
{
    override operator fun invoke() {
        val label = screen.callLabel.value
        IdentificationUi.dialSupport(screen, label)
    }
}
