package app.identification

import androidx.datastore.preferences.protobuf.m_2
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

internal class FaceDetectionShareAction(
    private val screen: FaceDetectionScreen
): () -> Unit
{
    override operator fun invoke() {
        // The label is read when invoked, so the current callLabel value is used.
        val label = screen.callLabel.value
        m_2.A(screen, label)
    }
}
