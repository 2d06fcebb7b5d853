package app.identification

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Passes the screen's lazily loaded support phone text to the IdentificationUi helper.
 */
class CopyErrorAction(private val screen: IdentificationScreen) : () -> Unit {
    /**
     * Reading value triggers the lazy load of the support phone text if it has not happened yet.
     */
    override fun invoke() {
        val supportPhone = screen.supportPhone
        IdentificationUi.dialSupport(screen, supportPhone)
    }
}
