package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler<T : Any>(private val service: NetworkErrorHandler) {
    /**
     * Network errors are all passed to the shared handler; this class adds nothing of its own.
     */
    suspend fun handle(collector: FlowCollector<T>, error: Throwable) {
        service.emitNetworkError(collector, error)
    }
}
