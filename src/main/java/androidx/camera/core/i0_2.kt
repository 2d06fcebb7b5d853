/*
 * A CameraX frame analyser keyed by kind. Frames that are not passed on are closed here, because
 * CameraX sends no next frame until the current ImageProxy is closed; kind 9 also closes the frame
 * when faceAnalyzer is null.
 */
package androidx.camera.core

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/** The identification screens' frame analysers, by kind: 9 hands the frame to the face capture's processor. */
class i0_2(private val target: Any, private val kind: Int) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        when (kind) {
            9 -> (target as IdentificationScreen).faceAnalyzer?.analyzeImage(image) ?: image.close()
            else -> image.close()
        }
    }
}
