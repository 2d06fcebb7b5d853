/*
 * Gson model of one about-us entry: an id with its title and body text.
 */
package uz.asaxiy.domain.profile.dto.about

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AboutUs(
    @SerializedName("body")
    val body: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
