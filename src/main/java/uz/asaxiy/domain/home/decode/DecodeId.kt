/*
 * Response model carrying a single url string, read by Gson from JSON.
 */
package uz.asaxiy.domain.home.decode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecodeId(
    @SerializedName("url")
    val url: String
)
