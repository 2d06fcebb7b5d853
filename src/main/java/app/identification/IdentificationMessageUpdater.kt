/*
 * Shows a status string as the message of the identification screen's loading view.
 */
package app.identification

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationMessageUpdater(
    private val screen: IdentificationScreen
) {
    suspend fun update(status: String) {
        screen.binding.myidLoadingView.setMessage(status)
    }
}
