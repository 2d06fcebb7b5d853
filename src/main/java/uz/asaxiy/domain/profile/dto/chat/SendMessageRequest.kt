/*
 * Wraps the outgoing text, which Gson writes under the JSON key message.
 */
package uz.asaxiy.domain.profile.dto.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendMessageRequest(
    @SerializedName("message")
    val message: String
)
