package model

import android.graphics.Bitmap

/** A finished identification: the face photo kept for the app (when asked for), the code and the comparison. */
data class IdentificationResult(
    val bitmap: Bitmap? = null,
    val identificationResponse: String? = null,
    val identityResponse: Double? = null,
)
