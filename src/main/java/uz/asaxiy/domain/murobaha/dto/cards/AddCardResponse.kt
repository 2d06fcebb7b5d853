/*
 * Reply to adding a card: a message, plus a card id that may be null.
 */
package uz.asaxiy.domain.murobaha.dto.cards

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddCardResponse(
    @SerializedName("card_id") val cardId: Int?,
    @SerializedName("message") val message: String
)
