package app.identification

import app.capture2.PhotoSendViewModel
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class StateCollector(
    private val viewModel: PhotoSendViewModel,
    private val screen: IdentificationScreen
) {
    /**
     * Suspends for as long as the status flow stays active, creating one updater for each emitted
     * status.
     */
    suspend fun collect() {
        viewModel.statusFlow.collect { status ->
            IdentificationMessageUpdater(screen).update(status)
        }
    }
}
