/*
 * Runs the authenticated send request for a job as a flow and passes each event it emits to
 * IdentificationEventHandler for the view model. The config is read once from the view model's
 * lazy value, and that same instance goes to both the request flow and its error handler.
 */
package app.identification

import app.auth.JobRequestErrorHandler
import app.auth.SdkAuthRequestFlow
import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import request.JobRequest
import kotlin.coroutines.Continuation

class SessionFlowCollector(
    private val viewModel: PhotoSendViewModel,
    private val source: JobRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect(scope)

    /**
     * collectLatest cancels the handling of an earlier event when a newer event arrives before
     * that handling finishes.
     */
    suspend fun collect(scope: CoroutineScope) {
        val sdkSuspendCoroutine = viewModel.lazyConfig.value
        // The request runs on the IO dispatcher; errors are handled before the events reach the view model
        flow(SdkAuthRequestFlow(source, sdkSuspendCoroutine)).catch(JobRequestErrorHandler(sdkSuspendCoroutine)).flowOn(Dispatchers.IO).collectLatest(
            IdentificationEventHandler(viewModel)
        )
    }
}
