/*
 * One page of reviews as Gson reads it: a "count" number alongside the "items" list.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReviewsPaging(
    @SerializedName("count")
    val count: Int,

    @SerializedName("items")
    val items: List<Review>
)
