/*
 * Adapts handleJsonResponse to a suspend callback that takes an AuthResponse, bound to the handler
 * and collector given at construction.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import model.AuthResponse

internal class CollectUpdatesLambda(
    private val service: NetworkErrorHandler,
    private val flow: FlowCollector<Any>,
) : suspend (AuthResponse) -> Unit {
    override suspend fun invoke(input: AuthResponse) {
        service.handleJsonResponse(flow, input)
    }
}
