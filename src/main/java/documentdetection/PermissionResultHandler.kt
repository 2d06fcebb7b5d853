/*
 * Handles the answers to a multi-permission request: any single denial ends the screen, otherwise
 * the camera is bound.
 */
package documentdetection

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

/** With every permission asked granted the camera is bound; a refusal closes the screen with code 102. */
class PermissionResultHandler(
    private val screen: DocumentDetectionScreen,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // all is true for an empty map, so a request with no answers binds the camera; an answer
        // of {CAMERA=false} sets 102.
        if (result.values.all { it }) {
            DocumentDetectionScreen.bindCamera(screen)
            return
        }
        screen.setResult(102, Intent())
        screen.finish()
    }
}
