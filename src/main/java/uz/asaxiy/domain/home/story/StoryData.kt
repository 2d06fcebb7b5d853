package uz.asaxiy.domain.home.story

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One story of the home strip: its cover image and the pages shown one after another.
 */
@Keep
@Parcelize
data class StoryData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("items")
    val items: List<Story>
) : Parcelable
