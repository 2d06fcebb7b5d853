/*
 * Describes one question about a product, decoded from JSON: the asker and their avatar, the text,
 * its vote total, any admin answer, attached images and the product's name, rating and main image.
 */
package uz.asaxiy.domain.profile.dto.my_reivews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The user, text, admin, answer and image-link strings are declared nullable; ids, votes, rating,
 * createdAt, hasAnswer and both image lists are not. hasAnswer is a separate flag from answer.
 */
@Keep
data class MyQuestionItem(
    @SerializedName("id") val id: Int,
    @SerializedName("user") val user: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("vote") val vote: Int,
    @SerializedName("has_answer") val hasAnswer: Boolean,
    @SerializedName("admin") val admin: String?,
    @SerializedName("answer") val answer: String?,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("images") val images: List<String>,
    @SerializedName("images_s3") val imagesS3: List<String>,
    @SerializedName("user_avatar") val userAvatar: String?,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_name") val productName: String?,
    @SerializedName("product_rating") val productRating: Int,
    @SerializedName("product_main_image") val productMainImage: String?,
    @SerializedName("product_main_image_s3") val productMainImageS3: String?
)
