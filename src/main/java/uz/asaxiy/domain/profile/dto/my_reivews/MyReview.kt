/*
 * Holds one review written by the user, as Gson reads it from JSON: each property takes the
 * snake_case key named in its SerializedName, and admin, answer and orderDate are the only
 * properties typed as nullable.
 */
package uz.asaxiy.domain.profile.dto.my_reivews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson fills by reflection.
 */
@Keep
data class MyReview(
    @SerializedName("id") val id: Int,
    @SerializedName("admin") val admin: String?,
    @SerializedName("answer") val answer: String?,
    @SerializedName("created_at") val createdAt: Int,
    @SerializedName("description") val description: String,
    @SerializedName("has_answer") val hasAnswer: Boolean,
    @SerializedName("images") val images: List<String>,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_main_image") val productMainImage: String,
    @SerializedName("product_name") val productName: String,
    @SerializedName("product_rating") val productRating: Int,
    @SerializedName("user") val user: String,
    @SerializedName("user_avatar") val userAvatar: String,
    @SerializedName("vote") val vote: Int,
    @SerializedName("order_date") val orderDate: Int?,
)
