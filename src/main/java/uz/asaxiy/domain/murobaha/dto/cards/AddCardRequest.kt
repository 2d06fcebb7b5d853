/*
 * Describes a card to add as a JSON body: bank, holder, expiry month and year as integers, and a
 * name.
 */
package uz.asaxiy.domain.murobaha.dto.cards

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddCardRequest(
    @SerializedName("bank") val bank: String,
    @SerializedName("holder") val holder: String,
    @SerializedName("month") val month: Int,
    @SerializedName("year") val year: Int,
    @SerializedName("name") val name: String
)
