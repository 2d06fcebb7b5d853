/*
 * Binds a collector to the shared handler so that each AuthResponse passed in goes to the
 * handler's JSON-response step for that collector.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector

class AuthResultCollector(
    private val service: NetworkErrorHandler,
    private val flow: FlowCollector<Any?>,
) : suspend (AuthResponse) -> Unit {

    override suspend operator fun invoke(authResult: AuthResponse) {
        service.handleJsonResponse(flow, authResult)
    }
}
