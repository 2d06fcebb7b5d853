/*
 * Reads the whole response body as text and passes that text, together with the response itself,
 * to the shared handler for emission on the bound collector.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.FlowCollector

class ResponseEmitter(
    private val service: NetworkErrorHandler,
    private val flow: FlowCollector<Any?>,
) : suspend (HttpResponse) -> Unit {

    override suspend operator fun invoke(response: HttpResponse) {
        // Suspends until the full body has been read.
        val rawBody = response.bodyAsText()
        service.emitResult(flow, rawBody, response)
    }
}
