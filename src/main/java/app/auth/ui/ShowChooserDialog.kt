package app.auth.ui

import androidx.datastore.preferences.protobuf.m_2
import uz.myid.android.sdk.presentation.auth.AuthScreen

/**
 * Shows the document type chooser, then hides the powered-by view.
 */
internal class ShowChooserDialog(
    private val screen: AuthScreen
) : () -> Unit {

    override fun invoke() {
        with(screen) {
            // A failure to show the dialog is only logged; the powered-by view is still hidden.
            runCatching {
                m_2.m(
                    this@ShowChooserDialog.screen,
                    OpenIdCardScanAction(this@ShowChooserDialog.screen),
                    OpenPassportScanAction(this@ShowChooserDialog.screen),
                    OpenDriverLicenseScanAction(this@ShowChooserDialog.screen)
                ).show()
            }.onFailure(Throwable::printStackTrace)
            m_2.v(poweredByView.value)
        }
    }
}
