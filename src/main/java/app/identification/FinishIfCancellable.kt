package app.identification

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Finishes the screen if [IdentificationScreen.isScanning] is set.
 */
class FinishIfCancellable(private val screen: IdentificationScreen) : () -> Unit {
    override fun invoke() {
        // When isScanning is false this does nothing, leaving the screen open.
        if (screen.isScanning) screen.finish()
    }
}
