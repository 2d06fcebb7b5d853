package app.capture

import app.camera.ImageAnalyzer

/**
 * Forwards a saved frame to the analyzer together with its current crop offsets.
 */
internal class ResultDispatcher(
    private val host: ImageAnalyzer
) : (Any?) -> Unit {

    override fun invoke(bitmap: Any?) {
        // The frame size is read when the callback runs, not when it is created.
        host.onFrame(bitmap, host.screenCenterX, host.screenCenterY)
    }
}
