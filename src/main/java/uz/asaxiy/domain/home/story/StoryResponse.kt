package uz.asaxiy.domain.home.story

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The data of story/list.
 */
@Keep
data class StoryResponse(
    @SerializedName("stories")
    val stories: List<StoryData>
)
