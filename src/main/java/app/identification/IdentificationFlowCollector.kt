package app.identification

import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.CoroutineScope
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Observes the photoStateFlow from ViewModel and dispatches to the appropriate handlers.
 */
class IdentificationFlowCollector(
    private val viewModel: PhotoSendViewModel,
    private val screen: IdentificationScreen
) {
    /**
     * Suspends until photoStateFlow completes or the scope is cancelled; a new dispatcher is
     * created per value.
     */
    suspend fun CoroutineScope.collect() {
        viewModel.photoStateFlow.collect { IdentificationStateCollector2(screen).dispatch(it) }
    }
}
