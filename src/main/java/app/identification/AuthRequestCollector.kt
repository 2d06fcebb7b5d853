/*
 * Runs the authorization request as a flow on the IO dispatcher and hands every emitted state to
 * AuthCodeDispatcher, so the results end up in viewModel.photoState. The catch operator routes
 * exceptions thrown upstream to AuthErrorHandler. The client id and ratio come from the
 * constructor.
 */
package app.identification

import app.auth.AuthErrorHandler
import app.auth.AuthorizeClientFlow
import app.capture2.PhotoSendViewModel
import app.result.IdentificationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the authorization request flow and dispatches each result.
 */
class AuthRequestCollector(
    private val viewModel: PhotoSendViewModel,
    private val clientId: String,
    private val ratio: Double?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.collect()

    @Suppress("UNCHECKED_CAST")
    suspend fun CoroutineScope.collect() {
        // Both values are read once before the flow is built. captureCommand is the value
        // OAuth2IdHandler stores from the oauth2_id parameter, so later changes do not affect this
        // run.
        val errorHandler = viewModel.lazyConfig.value
        val oauth2 = viewModel.captureCommand
        (flow(
            AuthorizeClientFlow(errorHandler, oauth2, clientId, null)
        ).catch(AuthErrorHandler(errorHandler, null)) as Flow<IdentificationState>).flowOn(Dispatchers.IO)
            .collect { AuthCodeDispatcher(viewModel, ratio).dispatch(it) }
    }
}
