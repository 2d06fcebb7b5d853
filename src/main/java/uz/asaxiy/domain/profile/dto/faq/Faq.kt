/*
 * One FAQ entry decoded by Gson: a numeric id with title and body text.
 */
package uz.asaxiy.domain.profile.dto.faq

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Faq(
    @SerializedName("body")
    val body: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
