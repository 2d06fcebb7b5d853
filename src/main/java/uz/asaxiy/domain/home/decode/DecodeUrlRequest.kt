/*
 * Request body with one url string, which Gson writes under the url key.
 */
package uz.asaxiy.domain.home.decode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecodeUrlRequest(
    @SerializedName("url")
    val url: String
)
