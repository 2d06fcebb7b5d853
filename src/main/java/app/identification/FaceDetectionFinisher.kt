/*
 * Invoking it finishes the face detection screen it was given.
 */
package app.identification

import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

internal class FaceDetectionFinisher(
    private val screen: FaceDetectionScreen
): () -> Unit
{
    override operator fun invoke() {
        screen.finish()
    }
}
