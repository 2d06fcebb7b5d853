/*
 * Holds a person's names, birth date, passport details and images, phone numbers, region, city,
 * address and PINFL, all as strings that Gson binds to the keys in SerializedName; address has no
 * annotation, so its key is the property name itself.
 */
package uz.asaxiy.domain.murobaha.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming or removing these members, which Gson finds by
 * reflection.
 */
@Keep
data class MurobahaUserInfo(
    val address: String,
    @SerializedName("birth_date")
    val birthDate: String,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("extra_phone")
    val extraPhone: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("given_date")
    val givenDate: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("middle_name")
    val middleName: String,
    @SerializedName("passport_address_image")
    val passportAddressImage: String,
    @SerializedName("passport_image")
    val passportImage: String,
    @SerializedName("passport_number")
    val passportNumber: String,
    @SerializedName("passport_selfi")
    val passportSelfie: String,
    @SerializedName("passport_seria")
    val passportSeria: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("pinfl")
    val pinfl: String,
    @SerializedName("region_name")
    val regionName: String
)
