/*
 * Holds the fields for a new address, each written under the snake_case JSON key its
 * SerializedName gives.
 */
package uz.asaxiy.domain.profile.dto.address

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only landmark has a default, so district and coordinates must be passed, even as null.
 */
@Keep
data class CreateAddressRequest(
    @SerializedName("region_id") val regionId: Int,
    @SerializedName("city_id") val cityId: Int,
    @SerializedName("district_id") val districtId: Int?,
    @SerializedName("is_main") val isMain: Boolean,
    @SerializedName("landmark") val landmark: String? = null,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?
)
