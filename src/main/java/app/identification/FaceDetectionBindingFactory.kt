/*
 * Invoking it inflates a fresh IdentificationFaceBinding from the face detection screen's layout
 * inflater, with no parent view.
 */
package app.identification

import binding.IdentificationFaceBinding
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

internal class FaceDetectionBindingFactory(
    private val screen: FaceDetectionScreen
): () -> IdentificationFaceBinding
{
    override operator fun invoke(): IdentificationFaceBinding {
        return IdentificationFaceBinding.inflate(screen.layoutInflater)
    }
}
