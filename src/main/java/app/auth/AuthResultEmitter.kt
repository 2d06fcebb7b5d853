/*
 * Passes only the error of an AuthResponse, not the whole response, to the shared handler for
 * emission on the bound collector.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector

class AuthResultEmitter(
    private val service: NetworkErrorHandler,
    private val flow: FlowCollector<Any?>,
) {

    suspend operator fun invoke(authResult: AuthResponse) {
        service.emitError(flow, authResult.error)
    }
}
