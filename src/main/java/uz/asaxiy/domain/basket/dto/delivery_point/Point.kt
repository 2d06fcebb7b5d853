/*
 * Describes one delivery point, with its company, address, coordinates, contact, logo and cash
 * acceptance, as Gson reads it from JSON. Being Serializable lets instances be passed through Java
 * serialization.
 */
package uz.asaxiy.domain.basket.dto.delivery_point

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only companyId, logo and isCashAccepted are declared non-null, and every other field may be
 * null.
 */
@Keep
data class Point(
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("address") val address: String?,
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("landmark") val landmark: String?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("point_name") val pointName: String?,
    @SerializedName("region_id") val regionId: Int?,
    @SerializedName("short_location") val shortLocation: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("logo") val logo: String,
    @SerializedName("is_cash_accepted") val isCashAccepted: Boolean,
) : Serializable
