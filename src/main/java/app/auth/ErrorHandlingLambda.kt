/*
 * Suspend callback that forwards any failure, with its collector, to the handler's
 * emitNetworkError; the secondary constructor discards its continuation argument.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal class ErrorHandlingLambda(
    private val service: NetworkErrorHandler
) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    constructor(service: NetworkErrorHandler, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : this(service)

    override suspend fun invoke(flow: FlowCollector<Any>, cause: Throwable) {
        service.emitNetworkError(flow, cause)
    }

}
