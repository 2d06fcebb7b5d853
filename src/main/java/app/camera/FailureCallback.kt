package app.camera

import tasks.OnFailureListener

/**
 * Routes a failed detection task to the analyzer's own error handler.
 */
class FailureCallback(val imageAnalyzer: ImageAnalyzer) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        imageAnalyzer.onError(exception)
    }
}
