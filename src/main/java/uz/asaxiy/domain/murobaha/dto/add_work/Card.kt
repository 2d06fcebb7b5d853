/*
 * One card entry in the add-work response, mapped by Gson from the bank, cv, id, is_connected and
 * pan keys.
 */
package uz.asaxiy.domain.murobaha.dto.add_work

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Card(
    @SerializedName(value = "bank")
    val bank: String,
    @SerializedName(value = "cv")
    val cv: String,
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "is_connected")
    val isConnected: Boolean,
    @SerializedName(value = "pan")
    val pan: String
)
