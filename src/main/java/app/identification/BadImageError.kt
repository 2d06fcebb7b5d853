/*
 * Builds a new ApiError with code 20 for a poor or blurry photo, with English or Russian text, or
 * a fallback message for any other locale language.
 */
package app.identification

import config.SdkConfig
import model.ApiError

/**
 * Creates a bad/blurry image error object.
 * Error code 20.
 */
object BadImageError : () -> ApiError {
    override fun invoke(): ApiError {
        return ApiError(
            message = when (SdkConfig.locale.language) {
                "en" -> "Bad or blurry image"
                "ru" -> "Размытая фотография"
                else -> "Sur'atning sifati past yoki sur'at xira"
            },
            code = 20
        )
    }
}
