/*
 * Gson model of an address with id and name; lat and lng are null when omitted.
 */
package uz.asaxiy.domain.basket.dto.address

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Address(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
)
