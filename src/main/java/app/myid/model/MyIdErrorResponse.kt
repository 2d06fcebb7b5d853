/*
 * Pairs an ApiError with the Ktor HTTP response it came with.
 */
package app.myid.model

import model.ApiError
import io.ktor.client.statement.HttpResponse

data class MyIdErrorResponse(
    val exception: ApiError,
    val httpResponse: HttpResponse,
)
