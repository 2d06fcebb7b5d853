/*
 * Gson-mapped delivery request: recipient name and phone, address, region, optional city, cart
 * lines and an optional delivery point.
 */
package uz.asaxiy.domain.basket.dto.shipping_price

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * deliveryPointId defaults to null, so callers may omit it; Gson leaves null fields out of its
 * output unless serializeNulls is enabled.
 */
@Keep
data class ShippingPriceRequest(
    @SerializedName("address")
    val address: String,
    @SerializedName("cart")
    val cart: List<Cart>,
    @SerializedName("city_id")
    val cityId: Int?,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("region_id")
    val regionId: Int,
    @SerializedName("delivery_point_type")
    val deliveryType: Int?,
    @SerializedName("delivery_point_id")
    val deliveryPointId: Int? = null,
)
