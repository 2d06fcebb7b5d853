package app.identification

import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationStateCollector(
    private val viewModel: PhotoSendViewModel,
    private val screen: IdentificationScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels handling of an older countdown value as soon as a newer one arrives.
        viewModel.timer.state.collectLatest { RetryTimerUpdater(it, screen).update() }
    }
}
