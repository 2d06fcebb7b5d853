/*
 * Passes the exception of a failed detection task to the analyzer's onError.
 */
package app.camera

import com.google.android.gms.tasks.OnFailureListener

class FailureCallback(val imageAnalyzer: ImageAnalyzer) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        imageAnalyzer.onError(exception)
    }
}
