/*
 * Gson request body carrying a product id, description text and an integer vote, with an optional
 * list of image strings.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * images defaults to null, so callers may leave it out.
 */
@Keep
data class PostReviewRequest(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("description") val description: String,
    @SerializedName("vote") val vote: Int,
    @SerializedName("images") val images: List<String>? = null
)
