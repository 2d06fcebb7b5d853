/*
 * Holds one message string; with no SerializedName, Gson reads it from the JSON key named message.
 */
package uz.asaxiy.domain.profile.dto.my_reivews

import androidx.annotation.Keep

@Keep
data class ReviewDeleteResponse(
    val message: String,
)
