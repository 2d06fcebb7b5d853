package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a failure cause to the flow as a network error.
 */
class AuthErrorHandler(
    private val service: NetworkErrorHandler,
) {

    suspend operator fun invoke(flow: FlowCollector<Any?>, cause: Throwable) {
        service.emitNetworkError(flow, cause)
    }
}
