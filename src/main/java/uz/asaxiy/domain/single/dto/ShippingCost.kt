/*
 * Delivery price for one region, read by Gson from region_id, region_name and shipping_cost;
 * Serializable, so passable whole.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ShippingCost(
    @SerializedName("region_id")
    val regionId: Int,

    @SerializedName("region_name")
    val regionName: String,

    @SerializedName("shipping_cost")
    val shippingCost: Int
) : Serializable
