/*
 * Holds a profile's extended details as Gson decodes them from JSON. Every property is nullable,
 * so an absent or null key leaves that property null instead of failing. Keys mix camelCase and
 * snake_case, and passport_selfi maps to passportSelfie. Implementing Serializable lets the object
 * go through Java serialization, for example into an Android Bundle.
 */
package uz.asaxiy.domain.profile.dto.me

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Most values, including the region and city ids and salary, are strings; only dateOfBirth is
 * numeric, typed Int?.
 */
@Keep
data class Info(
    @SerializedName("addressMain")
    val addressMain: String?,
    @SerializedName("addressSecondary")
    val addressSecondary: String?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("cityId")
    val cityId: String?,
    @SerializedName("dateOfBirth")
    val dateOfBirth: Int?,
    @SerializedName("emailSecondary")
    val emailSecondary: String?,
    @SerializedName("extra")
    val extra: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("inn")
    val inn: String?,
    @SerializedName("postal")
    val postal: String?,
    @SerializedName("passport_image")
    val passportImage: String?,
    @SerializedName("passport_pin")
    val passportPin: String?,
    @SerializedName("passport_seria")
    val passportSeria: String?,
    @SerializedName("phoneSecondary")
    val phoneSecondary: String?,
    @SerializedName("regionId")
    val regionId: String?,
    @SerializedName("salary")
    val salary: String?,
    @SerializedName("student_certificate")
    val studentCertificate: String?,
    @SerializedName("user_image")
    val userImage: String?,
    @SerializedName("workAddress")
    val workAddress: String?,
    @SerializedName("workPhoneNumber")
    val workPhoneNumber: String?,
    @SerializedName("workPlace")
    val workPlace: String?,
    @SerializedName("passport_selfi")
    val passportSelfie: String?,
    @SerializedName("passport_address_image")
    val passportAddressImage: String?
) : Serializable
