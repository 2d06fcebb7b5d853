/*
 * Wraps the shared error handler as a suspend callback that takes a flow collector and a thrown
 * cause, and hands both over so a network error is emitted.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class AuthErrorHandler(
    private val service: NetworkErrorHandler,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    constructor(service: NetworkErrorHandler, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : this(service)

    override suspend operator fun invoke(flow: FlowCollector<Any?>, cause: Throwable) {
        service.emitNetworkError(flow, cause)
    }
}
