package app.auth

import io.ktor.client.statement.HttpResponse
import model.ApiError

/** A reply the service refused or redirected: the error made of it and the reply itself. */
class AuthResponse(val error: ApiError, val response: HttpResponse)
