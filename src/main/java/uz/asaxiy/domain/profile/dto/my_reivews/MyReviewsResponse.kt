/*
 * Wraps a reviews list read by Gson; the JSON key items fills the reviews property.
 */
package uz.asaxiy.domain.profile.dto.my_reivews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyReviewsResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("items") val reviews: List<MyReview>,
)
