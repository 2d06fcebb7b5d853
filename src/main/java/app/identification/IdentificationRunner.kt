package app.identification

import app.auth.FlowErrorHandler
import app.auth.JobStatusRequest
import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Polls the job status for sessionId and passes each state on; errors go to FlowErrorHandler
 * instead of ending the caller.
 */
internal suspend fun runIdentification(
    face: Boolean,
    viewModel: PhotoSendViewModel,
    sessionId: String
) {
    // Without the flag the request starts only after a one second pause
    if (!face) delay(1000L)
    // The config is read once and shared by the request and the error handler.
    val repository = viewModel.lazyConfig.value
    // flowOn moves the request upstream onto another dispatcher, while collection stays in the
    // caller's context.
    flow(
        JobStatusRequest(sessionId, null, repository)
    ).catch(FlowErrorHandler(repository, null)).flowOn(Dispatchers.IO)
        .collectLatest(StateDispatcher(viewModel, sessionId, null))
}

/** The job status polling, as a coroutine the identification handlers launch. */
class IdentificationRunner(
    private val face: Boolean,
    private val viewModel: PhotoSendViewModel,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runIdentification(face, viewModel, sessionId)
}
