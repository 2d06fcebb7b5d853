/*
 * Makes a new scan binding per call from the screen's inflater, whose context carries the screen's
 * theme.
 */
package documentdetection

import databinding.DocumentDetectionBinding
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

/**
 * Inflates the document scan binding from the screen's own inflater, passing no parent view.
 */
internal class DocumentDetectionBindingFactory(
    private val screen: DocumentDetectionScreen
): () -> DocumentDetectionBinding
{
    override operator fun invoke(): DocumentDetectionBinding {
        return DocumentDetectionBinding.inflate(screen.layoutInflater)
    }
}
