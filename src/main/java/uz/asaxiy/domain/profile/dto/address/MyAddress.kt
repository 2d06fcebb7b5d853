package uz.asaxiy.domain.profile.dto.address

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills non-null String fields without null checks, so a missing name or URL in the response
 * arrives as null despite the type. Serializable lets an address pass between screens; isMain is
 * var so it can be flipped locally.
 */
@Keep
data class MyAddress(
    @SerializedName("id") val id: Int,
    @SerializedName("region_id") val regionId: Int,
    @SerializedName("city_id") val cityId: Int,
    @SerializedName("district_id") val districtId: Int?,
    @SerializedName("regionName") val regionName: String,
    @SerializedName("cityName") val cityName: String,
    @SerializedName("districtName") val districtName: String,
    @SerializedName("fullAddress") val fullAddress: String,
    @SerializedName("is_main") var isMain: Boolean,
    @SerializedName("landmark") val landmark: String,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("googleShortUrl") val googleShortUrl: String,
    @SerializedName("yandexShortUrl") val yandexShortUrl: String
) : Serializable {
    /** The street-level parts of an address, which only a server that keeps them sends. */
    @SerializedName("section") val section: String? = null
    @SerializedName("street") val street: String? = null
    @SerializedName("building_number") val buildingNumber: String? = null
    @SerializedName("apartment_number") val apartmentNumber: String? = null

    /** The landmark, main mark and coordinates under the names the address list hands to the form. */
    val addressAdditionalNotes get() = landmark
    val default get() = isMain
    val latitude get() = lat
    val longitude get() = lng
}
