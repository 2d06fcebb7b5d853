/*
 * Carries one chat message that Gson fills from the JSON keys named in each SerializedName, and
 * Serializable lets Java serialization write it whole.
 */
package uz.asaxiy.domain.profile.dto.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only type can be reassigned after construction; replyId, x and y may be null, and x and y
 * default to null.
 */
@Keep
data class ChatMessage(
    @SerializedName("align")
    val align: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("date")
    val date: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("reply")
    val reply: String,
    @SerializedName("reply_id")
    val replyId: Int?,
    @SerializedName("type")
    var type: Int,
    @SerializedName("x")
    val x: String? = null,
    @SerializedName("y")
    val y: String? = null,
) : Serializable
