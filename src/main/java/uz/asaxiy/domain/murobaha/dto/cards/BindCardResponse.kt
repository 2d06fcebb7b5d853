/*
 * Parses the profile that comes back after a card is bound. Every property is nullable, so a key
 * the server leaves out becomes null instead of making parsing fail.
 */
package uz.asaxiy.domain.murobaha.dto.cards

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Dates such as birth_date, created_at, updated_at and passport_given_date arrive as integers, not
 * strings. is_exist is read as a Boolean, and passport fields are kept as separate strings.
 */
@Keep
data class BindCardResponse(
    @SerializedName("birth_date") val birthDate: Int?,
    @SerializedName("company_id") val companyId: Int?,
    @SerializedName("created_at") val createdAt: Int?,
    @SerializedName("extra_phone") val extraPhone: String?,
    @SerializedName("family_status") val familyStatus: Int?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("full_address") val fullAddress: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("image") val image: String?,
    @SerializedName("is_exist") val isExist: Boolean?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("middle_name") val middleName: String?,
    @SerializedName("passport_copyright") val passportCopyright: String?,
    @SerializedName("passport_given_date") val passportGivenDate: Int?,
    @SerializedName("passport_number") val passportNumber: String?,
    @SerializedName("passport_seria") val passportSeria: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("pin") val pin: String?,
    @SerializedName("updated_at") val updatedAt: Int?
)
