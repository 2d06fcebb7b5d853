/*
 * Wraps screen.finish as a no-argument function value, so it can be stored or passed wherever an
 * action is expected.
 */
package app.identification

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Finishes the screen.
 */
class FinishScreen(private val screen: IdentificationScreen) : () -> Unit {
    /**
     * Finishes unconditionally, unlike FinishIfCancellable, which checks isScanning first.
     */
    override fun invoke() {
        screen.finish()
    }
}
