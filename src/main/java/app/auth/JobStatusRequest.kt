/*
 * Sends one job's status request: a {"job_id": ...} payload is JWE-encrypted and POSTed as
 * encrypted_data to a base URL chosen by build mode. The response passes first through
 * NetworkErrorHandler.onSuccess, then onFailure receives whatever onSuccess returned. Being a
 * suspend function value over FlowCollector<IdentificationState>, an instance can serve as a flow
 * body.
 */
package app.auth

import config.SdkConfig
import app.network.errors.NetworkErrorHandler
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import jwe.JweEncryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.result.IdentificationState
import app.result.JsonPayload
import kotlin.coroutines.Continuation
import uz.myid.android.sdk.capture.model.MyIdBuildMode

class JobStatusRequest(
    private val jobId: String,
    private val service: NetworkErrorHandler,
) : suspend (FlowCollector<IdentificationState>) -> Unit {
    /**
     * Keeps jobId and service and drops the Continuation.
     */
    constructor(jobId: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?, service: NetworkErrorHandler) : this(jobId, service)

    /**
     * Sends the job id, JWE-encrypted, to the authentication status endpoint and routes the reply:
     * a successful response goes to TokenResponseParser, a failed one to ErrorMessageBuilder.
     */
    override suspend operator fun invoke(collector: FlowCollector<IdentificationState>) {
        // If building the payload throws, an empty string is encrypted and sent instead of
        // failing.
        val json = try {
            JsonPayload("job_id" to jobId).toString()
        } catch (_: Throwable) {
            ""
        }
        // Encryption runs on Dispatchers.IO rather than the caller's context.
        val encryptDataRequest = withContext(Dispatchers.IO) {
            JweEncryptor(json).invoke()
        }
        val client: HttpClient = service.httpClient
        val builder = HttpRequestBuilder().apply {
            // DEBUG mode picks the dev base, other modes the production one. The chosen value is
            // passed to SdkConfig.serviceUrl, and its result is the base used.
            val baseUrl = SdkConfig.serviceUrl(if (SdkConfig.getBuildMode() == MyIdBuildMode.DEBUG) {
                "https://dev.identity-sdk.example/api/v1"
            } else {
                "https://identity-sdk.example/api/v1"
            })
            url(baseUrl + "/authentication/sdk-authentication-request-status")
            header("Content-Type", ContentType.Application.Json.toString())
            // This is the same language code that ErrorMessageBuilder uses to choose its default
            // text.
            header("Content-Language", SdkConfig.getLangConfig().language)
            setBody(
                try {
                    JsonPayload("encrypted_data" to encryptDataRequest.data).toString()
                } catch (_: Throwable) {
                    ""
                }
            )
            method = HttpMethod.Post
        }
        // The request runs on service.httpClient. onFailure inspects onSuccess's return value, not
        // the raw response, so the two calls depend on this order.
        val response = HttpStatement(builder, client).execute()
        val checkedResponse = service.onSuccess(response) {
            // TokenResponseParser takes FlowCollector<Any?>, so the collector is cast, unchecked
            // at runtime.
            @Suppress("UNCHECKED_CAST") TokenResponseParser(service, collector as FlowCollector<Any?>)(it)
        }
        service.onFailure(checkedResponse) {
            // A FlowCollector<IdentificationState> is accepted as FlowCollector<Nothing> because
            // FlowCollector's type parameter is contravariant.
            ErrorMessageBuilder(service, collector).build(it)
        }
    }
}
