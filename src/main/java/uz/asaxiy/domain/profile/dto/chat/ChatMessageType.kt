/*
 * Pairs a numeric id with its string value, as Gson reads them from JSON.
 */
package uz.asaxiy.domain.profile.dto.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatMessageType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: String
)
