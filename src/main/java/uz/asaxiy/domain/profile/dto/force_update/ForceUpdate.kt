/*
 * Gson decodes a boolean result flag and its message text from the JSON response.
 */
package uz.asaxiy.domain.profile.dto.force_update

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForceUpdate(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: Boolean
)
