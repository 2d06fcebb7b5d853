/*
 * Has the shape of a flow catch handler, taking the collector and the throwable. Whatever the
 * throwable's type, both are passed unchanged to the handler's emitNetworkError.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import app.result.IdentificationState
import kotlinx.coroutines.flow.FlowCollector

/** A job request that failed to reach the service becomes the network error's states. */
class JobRequestErrorHandler(
    private val service: NetworkErrorHandler,
) : suspend (FlowCollector<IdentificationState>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<IdentificationState>, cause: Throwable) {
        service.emitNetworkError(flow, cause)
    }
}
