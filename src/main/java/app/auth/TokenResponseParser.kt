/*
 * Turns a response body into a TokenResult and passes it, together with the response, to the
 * shared handler for emission. The text must parse as JSON first, and each field is then read
 * leniently, so an absent or empty field becomes null rather than an error.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TokenResponseParser(
    private val service: NetworkErrorHandler,
    private val flow: FlowCollector<Any?>,
) {

    suspend operator fun invoke(response: HttpResponse) {
        val rawBody = response.bodyAsText()
        val token = parseToken(rawBody)
        service.emitResult(flow, token, response)
    }

    private fun parseToken(body: String?): TokenResult? {
        // A null or empty body gives a null result, and that null is still emitted by invoke.
        if (body.isNullOrEmpty()) return null
        val isValid = try {
            JSONObject(body)
            true
        } catch (_: JSONException) {
            try {
                JSONArray(body)
                true
            } catch (_: JSONException) {
                false
            }
        }
        // A JSON array passes this check but fails JSONObject below, so the catch returns null.
        if (!isValid) return null

        return try {
            val json = JSONObject(body)

            val token = json.optString("access_token", "").takeIf { it.isNotEmpty() }
            val state = json.optString("token_type", "").takeIf { it.isNotEmpty() }
            // A missing comparison_value becomes 0.0, so a real zero looks the same as an absent
            // value.
            val comparison = json.optDouble("comparison_value", 0.0)
            val message = json.optString("result_note", "").takeIf { it.isNotEmpty() }
            // -1 marks a missing result_code, so a genuine code of -1 also becomes null.
            val errorCode = json.optInt("result_code", -1).takeIf { it != -1 }

            TokenResult(
                token = token,
                state = state,
                comparison = comparison,
                resultNote = message,
                resultCode = errorCode
            )
        } catch (e: JSONException) {
            null
        }
    }
}
