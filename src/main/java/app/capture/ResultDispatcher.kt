package app.capture

import android.graphics.Bitmap
import app.camera.ImageAnalyzer

/**
 * Forwards a saved frame to the analyzer together with its current crop offsets.
 */
internal class ResultDispatcher(
    private val host: ImageAnalyzer
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        // cropY and cropX are read when the callback runs, not when it is created.
        host.onFrame(
            bitmap = bitmap,
            boxTop = host.cropY,
            boxLeft = host.cropX
        )
    }
}
