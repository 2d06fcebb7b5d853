/*
 * Turns an authentication response into an ApiError and emits it to the collector through
 * NetworkErrorHandler. For HTTP 429 the body is read: a JSON object with a positive ttl becomes
 * that number as text, a non-JSON body is used as is, and an empty or failing body gets a default
 * text chosen by language. Any other status emits response.error untouched.
 */
package app.auth

import config.SdkConfig
import app.network.errors.ApiError
import app.network.errors.NetworkErrorHandler
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ErrorMessageBuilder(
    private val service: NetworkErrorHandler,
    private val collector: FlowCollector<Nothing>,
) {
    /**
     * Each call emits exactly one error. Because the collector is typed FlowCollector<Nothing>, no
     * value can be emitted to it, only errors.
     */
    suspend fun build(response: AuthResponse) {
        var error = response.error
        // Only the status matched by HttpStatusCode.TooManyRequests gets its body parsed; any other status emits the
        // original error unchanged.
        if (response.response.status != io.ktor.http.HttpStatusCode.TooManyRequests) {
            service.emitError(collector, error)
        } else {
            val body = response.response.bodyAsText()
                .takeIf { it.isNotEmpty() }
            var responseMessage = body
            // Status 122 stays on every path that finishes the try. Only a thrown exception
            // switches it to 103.
            var statusCode: Int? = 122
            try {
                if (body == null) responseMessage = createDefaultMessage()
                else {
                    // The parses here only test the shape. Text that is neither a JSON object nor
                    // an array stays as the message, so a plain body "Slow down" becomes the
                    // message with status 122.
                    val isJson = try {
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
                    if (isJson) {
                        // Example: {"ttl":30} gives the message "30", while {"ttl":0} or no ttl
                        // key gives the default text. A top-level array passes the check, but this
                        // constructor throws on it, which lands in the catch.
                        val ttl = JSONObject(body).optLong("ttl", 0L)
                        responseMessage = if (ttl <= 0L) {
                            createDefaultMessage()
                        } else {
                            ttl.toString()
                        }
                    }
                }
                if (responseMessage == null) responseMessage = createDefaultMessage()
            } catch (e: Throwable) {
                responseMessage = createDefaultMessage()
                statusCode = 103
            }
            error = ApiError(message = responseMessage, statusCode = statusCode ?: 103)
            service.emitError(collector, error)
        }
    }

    /**
     * "en" and "ru" have their own texts, and any other language code gets the third one.
     */
    private fun createDefaultMessage(): String = when (SdkConfig.getLangConfig().language) {
        "en" -> "Invalid request. Call the number 71 5550100"
        "ru" -> "В запросе не переданы необходимые параметры. Обратитесь по номер 71 5550100"
        else -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 71 5550100 raqam orqali bog'laning"
    }
}
