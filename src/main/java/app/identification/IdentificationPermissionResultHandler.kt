package app.identification

import android.content.Intent
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationPermissionResultHandler(
    private val screen: IdentificationScreen,
) : (Any?) -> Unit {
    override fun invoke(granted: Any?) {
        // The cast throws if the result is not a Boolean.
        if (granted as Boolean) {
            IdentificationScreen.startCamera(screen)
            return
        }
        // Result code 102 tells the caller the permission was refused.
        screen.setResult(102, Intent())
        screen.finish()
    }
}
