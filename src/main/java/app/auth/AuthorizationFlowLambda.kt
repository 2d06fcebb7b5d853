/*
 * Sends the OAuth2 authorization GET request and routes its outcome through NetworkErrorHandler.
 * invoke builds the URL and executes the request. It passes the response to handleSuccess with a
 * ResponseEmitLambda, then gives that result to resolveErrorResponse with a CollectUpdatesLambda.
 * Both callbacks emit into the collector that was passed to invoke.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import config.SdkConfig
import uz.myid.android.sdk.capture.model.MyIdBuildMode

internal class AuthorizationFlowLambda(
    private val service: NetworkErrorHandler,
    private val clientId: String,
) : suspend (FlowCollector<Any>) -> Unit {
    /**
     * Ignores the continuation and only reorders the other two arguments into the primary
     * constructor.
     */
    constructor(clientId: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?, service: NetworkErrorHandler) : this(service, clientId)

    override suspend fun invoke(flow: FlowCollector<Any>) {
        val client = service.strings.value
        // SdkConfig.serviceUrl gets the debug base address when buildMode is DEBUG and the other
        // address in every other mode; the authorization path is appended to whatever it returns.
        val url = SdkConfig.serviceUrl(if (SdkConfig.buildMode == MyIdBuildMode.DEBUG) "https://devmyid.uz/api/v1" else "https://myid.uz/api/v1")
            .plus("/oauth2/authorization")
        val authResponse = client
            .prepareGet(urlString = url) {
                header("Content-Language", SdkConfig.language.language)
                parameter("client_id", clientId)
                parameter("response_type", "code")
                parameter("scope", "address,contacts,doc_data,common_data")
                parameter("method", "strong")
            }
            .execute()
        val response = service
            .handleSuccess(
                response = authResponse,
                onSuccessLambda = ResponseEmitLambda(service, flow)
            )
        service.resolveErrorResponse(response, onJsonLambda = CollectUpdatesLambda(service, flow))
    }
}
