/*
 * Represents the failed IdentificationState case, holding its ApiError.
 */
package app.result

import model.ApiError

data class Failure(val exception: ApiError): IdentificationState()
