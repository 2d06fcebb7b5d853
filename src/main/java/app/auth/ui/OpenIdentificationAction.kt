/*
 * Copies the entered document number and birth date from view-model state into SdkConfig, then
 * starts IdentificationScreen with the screen's result launcher.
 */
package app.auth.ui

import android.content.Intent
import app.config.SdkConfig
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal class OpenIdentificationAction(
    private val screen: AuthScreen
) : () -> Unit {

    override fun invoke() {
        SdkConfig.passportNumber =
            screen.viewModel.state.value.passport.uppercase()
        SdkConfig.birthDate =
            screen.viewModel.state.value.dateOfBirth
        val intent = Intent(screen, IdentificationScreen::class.java)
        screen.resultLauncher.launch(intent)
    }
}
