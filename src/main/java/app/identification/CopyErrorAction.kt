package app.identification

import androidx.datastore.preferences.protobuf.m_2
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Passes the screen's lazily loaded support phone text to the m_2 helper.
 */
class CopyErrorAction(private val screen: IdentificationScreen) : () -> Unit {
    /**
     * Reading value triggers the lazy load of the support phone text if it has not happened yet.
     */
    override fun invoke() {
        val supportPhone = screen.supportPhone
        m_2.A(screen, supportPhone)
    }
}
