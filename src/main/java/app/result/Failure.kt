package app.result

import app.api.ApiError

/**
 * Failed identification outcome carrying the ApiError that caused it.
 */
data class Failure(val exception: ApiError): IdentificationState()
