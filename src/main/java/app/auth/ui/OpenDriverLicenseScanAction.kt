/*
 * Launches document detection for a driver license through the screen's result launcher.
 */
package app.auth.ui

import android.content.Intent
import app.config.SdkConfig
import app.document.DocumentType
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen

internal class OpenDriverLicenseScanAction(
    private val screen: AuthScreen
) : () -> Unit {

    override fun invoke() {
        // Set before launching; the intent carries no extras, so the type is left only in
        // SdkConfig.
        SdkConfig.documentType = DocumentType.DRIVER_LICENSE
        val intent = Intent(screen, DocumentDetectionScreen::class.java)
        screen.resultLauncher.launch(intent)
    }
}
