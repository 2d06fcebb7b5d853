/*
 * Represents the successful IdentificationState case, holding its ApiResponse.
 */
package app.result

import app.api.ApiResponse

data class Success(val response: ApiResponse): IdentificationState()
