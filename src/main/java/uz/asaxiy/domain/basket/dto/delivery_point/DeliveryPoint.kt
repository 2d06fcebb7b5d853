/*
 * Gson-mapped response pairing a count with a nullable list of Point entries.
 */
package uz.asaxiy.domain.basket.dto.delivery_point

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryPoint(
    @SerializedName("count") val count: Int,
    @SerializedName("points") val points: List<Point>?
)
