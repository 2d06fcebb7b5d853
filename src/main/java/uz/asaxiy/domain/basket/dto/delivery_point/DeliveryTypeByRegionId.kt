/*
 * Gson-mapped delivery option with an optional count, point name and numeric type, plus a list of
 * Point entries.
 */
package uz.asaxiy.domain.basket.dto.delivery_point

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryTypeByRegionId(
    @SerializedName("count") val count: Int?,
    @SerializedName("delivery_point_name") val deliveryPointName: String?,
    @SerializedName("delivery_point_type") val deliveryPointType: Int?,
    @SerializedName("points") val points: List<Point>,
)
