/*
 * Success callback for the authorization request: reads the response body as text, then passes it
 * with the response and the captured collector to emitResult.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseEmitLambda(
    private val service: NetworkErrorHandler,
    private val flowCollector: FlowCollector<Any>,
) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        val body = response.bodyAsText()
        service.emitResult(flowCollector, body, response)
    }
}
