/*
 * Adapts NetworkErrorHandler.emitNetworkError into a suspend (FlowCollector<T>, Throwable) -> Unit
 * value. Both invoke and handle forward to it.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class FlowErrorHandler<T : Any>(private val service: NetworkErrorHandler) : suspend (FlowCollector<T>, Throwable) -> Unit {
    /**
     * The Continuation argument is ignored.
     */
    constructor(service: NetworkErrorHandler, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : this(service)

    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) = handle(collector, error)

    suspend fun handle(collector: FlowCollector<T>, error: Throwable) {
        service.emitNetworkError(collector, error)
    }
}
