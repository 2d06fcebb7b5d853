package uz.asaxiy.domain.profile.dto.news

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of a new comment on a news item; the item's id goes in the query.
 */
@Keep
data class NewsAddCommentReq(
    @SerializedName("description") val description: String,
)
