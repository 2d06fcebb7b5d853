/*
 * Forwards the face capture's result code and data unchanged to the scan screen's caller;
 * setResult comes before finish so that this result is the one delivered.
 */
package documentdetection

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

/** The face capture's result goes back to the scan screen's caller, and the scan screen closes. */
class IdentificationResultHandler(
    private val screen: DocumentDetectionScreen,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        screen.setResult(result.resultCode, result.data)
        screen.finish()
    }
}
