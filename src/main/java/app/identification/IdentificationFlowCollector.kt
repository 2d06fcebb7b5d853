/*
 * Suspends while collecting viewModel.photoStateFlow and passes each state to a new
 * IdentificationStateDispatcher for the screen. The completion argument is accepted but never
 * stored or used.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Observes the photoStateFlow from ViewModel and dispatches to the appropriate handlers.
 */
class IdentificationFlowCollector(
    private val viewModel: PhotoSendViewModel,
    private val screen: IdentificationScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.photoStateFlow.collect { IdentificationStateDispatcher(screen).dispatch(it) }
    }
}
