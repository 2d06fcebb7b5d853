/*
 * Calls show() on the object that IdentificationUi.m builds from the screen and the ID-card,
 * passport and driver-license scan actions, then hides the powered-by footer.
 */
package app.auth.ui

import app.identification.IdentificationUi
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class ShowChooserDialog(
    private val screen: AuthScreen
) : () -> Unit {

    override fun invoke() {
        with(screen) {
            // Any exception while building or showing is printed and swallowed, so the footer is
            // hidden either way.
            runCatching {
                IdentificationUi.m(
                    this@ShowChooserDialog.screen,
                    OpenIdCardScanAction(this@ShowChooserDialog.screen),
                    OpenPassportScanAction(this@ShowChooserDialog.screen),
                    OpenDriverLicenseScanAction(this@ShowChooserDialog.screen)
                ).show()
            }.onFailure(Throwable::printStackTrace)
            IdentificationUi.hide(poweredByView.value)
        }
    }
}
