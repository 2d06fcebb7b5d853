/*
 * Describes a saved card as parsed from JSON: pan, expiry and owner name as strings, and its type
 * as both a numeric code and a name.
 */
package uz.asaxiy.domain.murobaha.dto.cards

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Unlike the other card DTOs, Card implements Serializable, so whole instances can be written
 * through Java serialization.
 */
@Keep
data class Card(
    @SerializedName("expiry") val expiry: String,
    @SerializedName("id") val id: Int,
    @SerializedName("is_connected") val isConnected: Boolean,
    @SerializedName("pan") val pan: String,
    @SerializedName("owner_name") val ownerName: String,
    @SerializedName("bank") val bank: String,
    @SerializedName("type") val type: Int,
    @SerializedName("type_name") val typeName: String
) : Serializable
