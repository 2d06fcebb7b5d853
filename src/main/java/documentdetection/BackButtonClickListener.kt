/*
 * Ends the scan screen on back: result 103 with an empty Intent is set before finish, so the
 * caller receives it.
 */
package documentdetection

import android.content.Intent
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

/** Closing the scan screen returns code 103 to its caller. */
class BackButtonClickListener(
    private val screen: DocumentDetectionScreen,
) : () -> Unit {
    override fun invoke() {
        screen.setResult(103, Intent())
        screen.finish()
    }
}
