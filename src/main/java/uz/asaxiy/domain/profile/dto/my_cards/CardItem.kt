/*
 * Holds one card record decoded from JSON, where each property takes the value of the key named in
 * its SerializedName; Serializable lets the whole record be written into a Bundle.
 */
package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops the code shrinker from renaming these properties, which Gson matches to JSON keys by
 * reflection.
 */
@Keep
data class CardItem(
    @SerializedName("expiry") val expiry: String,
    @SerializedName("id") val id: Int,
    @SerializedName("is_connected") val isConnected: Boolean,
    @SerializedName("owner_name") val ownerName: String,
    @SerializedName("pan") val pan: String,
    @SerializedName("bank") val bank: String? = null,
    @SerializedName("type") val type: Int,
    @SerializedName("type_name") val typeName: String
): Serializable
