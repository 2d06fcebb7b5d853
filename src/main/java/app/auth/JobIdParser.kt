/*
 * Reads a response body, takes a non-empty job_id string from a JSON object, and emits an
 * IdentificationSession holding it, or holding null, via emitResult along with the original
 * response.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JobIdParser<T : Any>(
    private val service: NetworkErrorHandler,
    private val collector: FlowCollector<T>
) {
    suspend fun parse(response: HttpResponse) {
        val body = response.bodyAsText().takeIf { it.isNotEmpty() }
        // An empty body, plain text, a JSON array (whose JSONObject parse throws and is caught), a
        // missing key or "" all yield null. For example, {"job_id":"abc"} yields "abc".
        val jobId = try {
            body?.let {
                val isJson = try {
                    JSONObject(it)
                    true
                } catch (_: JSONException) {
                    try {
                        JSONArray(it)
                        true
                    } catch (_: JSONException) {
                        false
                    }
                }
                if (isJson) {
                    JSONObject(it).optString("job_id", "").takeIf { id -> id.isNotEmpty() }
                } else {
                    null
                }
            }
        } catch (e: JSONException) {
            null
        }
        val result = IdentificationSession(id = jobId)
        service.emitResult(collector, result, response)
    }
}
