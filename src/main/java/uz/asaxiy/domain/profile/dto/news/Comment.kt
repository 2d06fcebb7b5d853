package uz.asaxiy.domain.profile.dto.news

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A reader's comment on a news item with its star vote and the shop's answers to it.
 */
@Keep
data class Comment(
    @SerializedName("id") val id: Int,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("vote") val vote: Int?,
    @SerializedName("answers") val answers: List<String>?,
)
