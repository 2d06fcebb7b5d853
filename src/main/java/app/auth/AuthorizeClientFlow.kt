/*
 * Acts as the body of a flow: it posts an authorize-client request and sends the HTTP response
 * through the shared handler's success step and then its error step. Both steps emit onto the same
 * collector. The client comes from the handler, and the build mode picks the host.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import config.SdkConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import uz.myid.android.sdk.capture.model.MyIdBuildMode

internal class AuthorizeClientFlow(
    private val service: NetworkErrorHandler,
    private val oauth2Id: String,
    private val authHeader: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    constructor(service: NetworkErrorHandler, oauth2Id: String, authHeader: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) :
        this(service, oauth2Id, authHeader)

    override suspend operator fun invoke(flow: FlowCollector<Any?>) {
        // The cast throws ClassCastException if the handler's value holds anything other than an
        // HttpClient.
        val client = service.strings.value as HttpClient
        // DEBUG build mode selects the dev host, and every other mode selects the main host.
        val baseUrl = SdkConfig.serviceUrl(if (SdkConfig.buildMode == MyIdBuildMode.DEBUG) "https://dev.idservice.example/api/v1" else "https://idservice.example/api/v1")
        val response = client.request("$baseUrl/oauth2/authorize-client") {
            method = HttpMethod.Post
            parameter("oauth2_id", oauth2Id)
            header(HttpHeaders.Authorization, authHeader)
            header(HttpHeaders.ContentLanguage, SdkConfig.locale.language)
            // The POST carries no body, so oauth2_id travels only as a query parameter.
            setBody(EmptyContent)
        }
        val afterSuccess = service.handleSuccess(response, ResponseEmitter(service, flow))
        // The success step's result feeds the error step, which receives a collector that routes
        // any AuthResponse back through the handler.
        service.resolveErrorResponse(afterSuccess, AuthResultCollector(service, flow))
    }
}
