/*
 * Wraps the one-time code that is sent as JSON under the key "otp" when binding a card.
 */
package uz.asaxiy.domain.murobaha.dto.cards

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BindCardRequest(
    @SerializedName("otp") val otp: String
)
