/*
 * This coroutine body collects the view model's status flow and writes each emitted status into
 * the identification screen's loading message. It stays suspended until the flow completes or the
 * scope is cancelled.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class StateCollector(
    private val viewModel: PhotoSendViewModel,
    private val screen: IdentificationScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.statusFlow.collect { status ->
            IdentificationMessageUpdater(screen).update(status)
        }
    }
}
