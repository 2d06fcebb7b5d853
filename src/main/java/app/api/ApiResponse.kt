/*
 * Holds one reply, fixed at construction; body and status are aliases that always return data and
 * statusCode.
 */
package app.api

import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode

/** An identification service reply: what was read from it, its headers and its HTTP status. */
class ApiResponse(val data: Any?, val headers: Headers, val statusCode: HttpStatusCode) {
    val body: Any? get() = data
    val status: HttpStatusCode get() = statusCode
}
