package uz.asaxiy.domain.profile.dto.news

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One news item; the id may be missing from the JSON, so screens fall back to 0.
 */
@Keep
data class News(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("date") val date: String?,
)
