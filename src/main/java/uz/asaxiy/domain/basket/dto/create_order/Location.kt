/*
 * Gson maps this coordinate pair to JSON keys lat and lng.
 */
package uz.asaxiy.domain.basket.dto.create_order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Location(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
)
