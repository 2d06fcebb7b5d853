/*
 * Turns Ktor HTTP responses and network exceptions into localized ApiError messages, then hands
 * the results to caller callbacks or emits them into a flow. Error responses go through
 * resolveErrorResponse, which wraps a parsed message and the raw response in an AuthResponse for
 * the callback. handleJsonResponse later turns such an AuthResponse into a Success or a Failure
 * emission. Each flow helper emits one result followed by CompletedState, so collectors see two
 * values per call. The plain wrappers at the end cast any FlowCollector to FlowCollector<Any>, so
 * callers outside the class can reach the extension helpers.
 */
package app.network.errors

import app.auth.HttpClientProvider
import io.ktor.client.HttpClient
import callbacks.ImageClickCallback
import config.SdkConfig
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector
import model.ApiResponse
import model.AuthResponse
import network.ApiError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.result.CompletedState
import app.result.Failure
import app.result.Success

/**
 * Обработчик ошибок сетевых запросов.
 *
 * Отвечает за нормализацию, парсинг и преобразование ответов сетевого слоя
 * в результаты приложения.
 *
 * Поддерживает:
 * - анализ HTTP ответов с кодами 3xx, 4xx и 5xx
 * - парсинг JSON тела ошибки (поля "error" и "detail")
 * - обработку сетевых исключений (timeout, DNS, IO)
 * - преобразование тела ответа в [ApiError]
 * - emit в Flow ([Success], [Failure], [CompletedState])
 */
class NetworkErrorHandler {
    /**
     * Holds the client lazily: it is built on the first read of httpClient and then reused by
     * every later read.
     */
    @JvmField
    val strings: Lazy<HttpClient> = lazy { HttpClientProvider() }

    // Обрабатывает ответ сервера с кодом 3xx/4xx/5xx и вызывает callback с распарсенной ошибкой.
    // Тело ошибки может быть вида:
    // {"error":"..."} или {"detail":[{"msg":"..."}]}
    // Возвращает исходный [HttpResponse].
    suspend fun resolveErrorResponse(
        response: HttpResponse,
        onJsonLambda: suspend (AuthResponse) -> Unit,
    ): Any {
        val callback = onJsonLambda
        val code = response.status.value

        // Only codes 300 to 599 reach the callback. Any other code, 2xx included, makes no call,
        // and the response is still returned.
        when {
            // Клиентские ошибки 4xx → передаём [AuthResponse] с ошибкой в callback
            code in 400..499 -> {
                val bodyString: String? = response.bodyAsText()

                // Any exception thrown while normalizing the body lands in getOrElse, which
                // substitutes the localized default, so a parse failure never stops the callback.
                val apiError = runCatching {
                    val normalizedBody = if (bodyString.isNullOrEmpty()) {
                        when (SdkConfig.locale.language) {
                            "ru" -> "В запросе не переданы необходимые параметры. Обратитесь по номер 55 5550100"
                            "en" -> "Invalid request. Call the number 55 5550100"
                            else -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 55 5550100 raqam orqali bog'laning"
                        }
                    } else {
                        // Probes whether the text parses as a JSON object or array. The parsed
                        // values are discarded and only the yes/no answer is kept.
                        val looksLikeJson = try {
                            JSONObject(bodyString)
                            true
                        } catch (_: JSONException) {
                            try {
                                JSONArray(bodyString)
                                true
                            } catch (_: JSONException) {
                                false
                            }
                        }

                        // Text that is not JSON, such as a plain-text error page, is passed
                        // through unchanged as the message.
                        if (!looksLikeJson) {
                            bodyString
                        } else {
                            // A body that is a top-level JSON array passes the probe but throws
                            // here, so it ends in the getOrElse fallback.
                            val root = JSONObject(bodyString)

                            // Пытаемся вытащить поле "error"
                            val errorField = root.optString("error", "")

                            // Массив "detail" с сообщениями в полях "msg"
                            val detailArray = root.optJSONArray("detail")
                            val messages = mutableListOf<String>()

                            if (detailArray != null) {
                                // An entry that is not an object, or that has no msg, adds an
                                // empty string, so messages may hold blanks.
                                for (i in 0..detailArray.length()) {
                                    val item = detailArray.optJSONObject(i)
                                    val msg = item?.optString("msg", "") ?: ""

                                    messages.add(msg)
                                }
                            }

                            // A non-empty error field wins, then the first detail msg, then the
                            // localized default. For example, {"detail":[{"msg":"field
                            // required"}]} yields "field required", while
                            // {"error":"x","detail":[...]} yields "x". Only the first msg is
                            // checked: if it is empty, the default is used even when later entries
                            // have text.
                            if (!errorField.isNullOrEmpty()) {
                                errorField
                            } else {
                                messages.firstOrNull().orEmpty().ifEmpty {
                                    when (SdkConfig.locale.language) {
                                        "ru" -> "В запросе не переданы необходимые параметры. Обратитесь по номер 55 5550100"
                                        "en" -> "Invalid request. Call the number 55 5550100"
                                        else ->
                                            "Barcha kerakli parametrlar so'rovda yuborilmadi. 55 5550100 raqam orqali bog'laning"
                                    }
                                }
                            }
                        }
                    }

                    // The same code 103 is used for every ApiError built in this class; only the
                    // message differs.
                    ApiError(normalizedBody, 103)
                }.getOrElse { throwable ->
                    val fallback = when (SdkConfig.locale.language) {
                        "ru" -> "В запросе не переданы необходимые параметры. Обратитесь по номер 55 5550100"
                        "en" -> "Invalid request. Call the number 55 5550100"
                        else -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 55 5550100 raqam orqali bog'laning"
                    }

                    ApiError(fallback, 103)
                }

                // The raw response travels with the error, so handleJsonResponse can later check
                // its status.
                callback.invoke(AuthResponse(error = apiError, response = response))
            }

            // Ошибки 5xx и ответы 3xx → тоже передаём [AuthResponse] через callback
            code in 500..599 || code in 300..399 -> {
                // For 3xx and 5xx the body is not parsed; its raw text becomes the message.
                val body: String? = response.bodyAsText()

                val message = body
                    ?: when (SdkConfig.locale.language) {
                        "ru" -> "В запросе не переданы необходимые параметры. Обратитесь по номер 55 5550100"
                        "en" -> "Invalid request. Call the number 55 5550100"
                        else ->
                            "Barcha kerakli parametrlar so'rovda yuborilmadi. 55 5550100 raqam orqali bog'laning"
                    }

                callback.invoke(
                    AuthResponse(
                        error = ApiError(message, 103),
                        response = response
                    )
                )
            }
        }

        // Всегда возвращаем исходный response
        return response
    }

    // Обработчик сетевых исключений с эмитом в Flow-стриме
    suspend fun FlowCollector<Any>.emitNetworkError(t: Throwable) {
        // Формируем человекочитаемое сообщение по типу исключения
        val errorMessage = when (t) {

            is SocketTimeoutException -> {
                // Timeout, refused connection and unknown host are IOException subclasses. All
                // three map to the same connection message as a plain IOException, and only
                // throwables outside IOException get the internal-error text.
                when (SdkConfig.locale.language) {
                    "ru" -> "Просим проверить интернет соединение и повторить снова"
                    "en" -> "Connection error. Please try again later"
                    else -> "Internet aloqangizni tekshiring va qaytadan urinib ko'ring"
                }
            }

            is ConnectException -> {
                when (SdkConfig.locale.language) {
                    "ru" -> "Просим проверить интернет соединение и повторить снова"
                    "en" -> "Connection error. Please try again later"
                    else -> "Internet aloqangizni tekshiring va qaytadan urinib ko'ring"
                }
            }

            is UnknownHostException -> {
                when (SdkConfig.locale.language) {
                    "ru" -> "Просим проверить интернет соединение и повторить снова"
                    "en" -> "Connection error. Please try again later"
                    else -> "Internet aloqangizni tekshiring va qaytadan urinib ko'ring"
                }
            }

            is IOException -> {
                when (SdkConfig.locale.language) {
                    "ru" -> "Просим проверить интернет соединение и повторить снова"
                    "en" -> "Connection error. Please try again later"
                    else -> "Internet aloqangizni tekshiring va qaytadan urinib ko'ring"
                }
            }

            else -> {
                // Reached by every throwable that is not an IOException, for example an
                // IllegalStateException.
                when (SdkConfig.locale.language) {
                    "ru" -> "Внутренняя ошибка. Обратитесь по номеру 55 5550100"
                    "en" -> "Acme internal error. Call the number 55 5550100"
                    else -> "Acme ichki xatolik. 55 5550100 raqam orqali bog'laning"
                }
            }
        }

        // Основной результат — ошибка с ApiError
        emit(Failure(ApiError(errorMessage, 103)))

        // Служебное событие завершения потока
        emit(CompletedState)
    }


    // Уведомляет о успешном ответе в потоке
    suspend fun FlowCollector<Any>.emitResult(json: Any?, response: HttpResponse) {
        // The body is passed as given together with headers and status; handleJsonResponse passes
        // raw text here, not a parsed JSON object.
        emit(
            Success(
                ApiResponse(
                    json,
                    response.headers,
                    response.status,
                )
            )
        )

        // CompletedState always follows the result, so collectors can treat it as the end marker
        // for this request.
        emit(CompletedState)
    }

    // Уведомляет о ошибке в потоке
    suspend fun FlowCollector<Any>.emitError(exception: ApiError) {
        emit(Failure(exception))

        emit(CompletedState)
    }

    // Если статус ответа равен HttpStatusCode.Found — читаем тело и передаём как результат, иначе передаём ошибку
    suspend fun FlowCollector<Any>.handleJsonResponse(authResponse: AuthResponse) {
        val response = authResponse.response
        val status = response.status

        // Only a status equal to HttpStatusCode.Found has its body read; any other status emits the error already
        // held in authResponse.
        if (status != HttpStatusCode.Found) {
            emitError(authResponse.error)

            return
        }

        // Reading the body suspends and may throw; in that case neither Success nor CompletedState
        // is emitted.
        val responseJson = response.bodyAsText()

        emitResult(
            json = responseJson,
            response = response,
        )
    }

    // Передаёт ответ 2xx в callback и возвращает исходный ответ
    suspend fun handleSuccess(response: HttpResponse, onSuccessLambda: ImageClickCallback): HttpResponse {
        val callback = onSuccessLambda
        val code = response.status.value // статус HTTP-ответа

        // Responses outside 2xx are returned without invoking the callback; resolveErrorResponse
        // handles 3xx to 5xx.
        if (code in 200..299) {
            callback.invoke(response) // вернуть клиенту успешный результат
        }

        return response
    }

    /** The client the requests are sent with. */
    val httpClient: HttpClient get() = strings.value

    /**
     * The unchecked cast lets collectors of any element type reach the FlowCollector<Any>
     * extensions. The emitted values are Failure, Success or CompletedState, so the collector must
     * accept those types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun FlowCollector<*>.states() = this as FlowCollector<Any>

    /**
     * JvmName is required because this wrapper and the extension of the same name would otherwise
     * compile to one JVM signature, since the extension receiver becomes the first parameter.
     */
    @JvmName("emitNetworkErrorTo")
    suspend fun emitNetworkError(flow: FlowCollector<*>, t: Throwable) = flow.states().emitNetworkError(t)

    /**
     * Renamed on the JVM for the same signature clash with the emitResult extension.
     */
    @JvmName("emitResultTo")
    suspend fun emitResult(flow: FlowCollector<*>, json: Any?, response: HttpResponse) = flow.states().emitResult(json, response)

    /**
     * Renamed on the JVM for the same signature clash with the emitError extension.
     */
    @JvmName("emitErrorTo")
    suspend fun emitError(flow: FlowCollector<*>, exception: ApiError) = flow.states().emitError(exception)

    /**
     * Renamed on the JVM for the same signature clash with the handleJsonResponse extension.
     */
    @JvmName("handleJsonResponseTo")
    suspend fun handleJsonResponse(flow: FlowCollector<*>, authResponse: AuthResponse) =
        flow.states().handleJsonResponse(authResponse)

    /**
     * Alias for handleSuccess with identical behaviour and return value.
     */
    suspend fun onSuccess(response: HttpResponse, callback: ImageClickCallback) = handleSuccess(response, callback)

    /**
     * Alias for resolveErrorResponse, so it also returns the original response, typed as Any.
     */
    suspend fun onFailure(response: HttpResponse, callback: suspend (AuthResponse) -> Unit) = resolveErrorResponse(response, callback)
}
