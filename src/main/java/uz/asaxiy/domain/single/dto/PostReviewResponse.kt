/*
 * Gson fills a single private status integer, visible only through equals, hashCode and toString.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostReviewResponse(
    @SerializedName("status") private val status: Int
)
