/*
 * Handles the multi-permission result for the identification screen. The camera starts only when
 * every requested permission is granted; otherwise the screen finishes with result code 102.
 */
package app.identification

import android.content.Intent
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationPermissionResultHandler(
    private val screen: IdentificationScreen,
) : androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Every permission asked for must be granted.
        if (result.isNotEmpty() && result.values.all { it }) {
            IdentificationScreen.startCamera(screen)
            return
        }
        screen.setResult(102, Intent())
        screen.finish()
    }
}
