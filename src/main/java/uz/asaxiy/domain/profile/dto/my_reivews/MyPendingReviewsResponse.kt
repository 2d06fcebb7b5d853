/*
 * Decodes a response holding a count and a list of ReviewModel items; nothing here ties count to
 * the list's size.
 */
package uz.asaxiy.domain.profile.dto.my_reivews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyPendingReviewsResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("items") val items: List<ReviewModel>
)
