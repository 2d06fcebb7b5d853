/*
 * Holds one review from JSON. Unlike ReviewItem, it has no has_answer or images_s3 key, reads
 * created_at as an Int rather than a Long, and maps user_avatar to avatar.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson matches fields by name, so their order here need not follow the JSON.
 */
@Keep
data class Review(
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("user")
    val user: String,
    @SerializedName("vote")
    val vote: Int,
    @SerializedName("user_avatar")
    val avatar: String?,
    @SerializedName("admin")
    val admin: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("images")
    val images: List<String>,
) : Serializable
