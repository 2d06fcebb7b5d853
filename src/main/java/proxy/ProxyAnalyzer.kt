/*
 * Bridges CameraX frame analysis to the scan screen's detector, which is read afresh for each
 * frame.
 */
package proxy

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

/** Hands each camera frame to the scan screen's document analyser; with none, the frame is let go. */
class ProxyAnalyzer(
    private val screen: DocumentDetectionScreen,
    val kind: Int,
) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        // If detector is null, or its call yields null, the frame is closed here. CameraX delivers
        // no new frame until the current one is closed.
        screen.detector?.analyzeImage(image) ?: image.close()
    }
}
