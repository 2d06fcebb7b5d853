/*
 * Holds one question decoded by Gson, with each property bound to the JSON key in its
 * SerializedName. The answer, admin and userAvatar fields may be null, and Serializable lets the
 * object be written out whole.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops the shrinker from renaming the fields that Gson finds by reflection.
 */
@Keep
data class QuestionItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user")
    val user: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("vote")
    val vote: Int,
    @SerializedName("has_answer")
    val hasAnswer: Boolean,
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("images_s3")
    val imagesS3: List<String>,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("admin")
    val admin: String?,
    @SerializedName("user_avatar")
    val userAvatar: String?,
) : Serializable
