package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorHandlingLambda(
    private val service: NetworkErrorHandler
) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    /**
     * Delegates any flow failure to the handler, which emits it as a network error.
     */
    override suspend fun invoke(flow: FlowCollector<Any>, cause: Throwable) {
        service.emitNetworkError(flow, cause)
    }

}
