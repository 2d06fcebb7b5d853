/*
 * Holds one customer record that Gson builds from JSON, with each property tied to its snake_case
 * key by SerializedName; @Keep keeps code shrinking from removing or renaming the class, so
 * reflection still finds its fields.
 */
package uz.asaxiy.domain.murobaha.dto.create_customer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties have non-null types, but Gson sets fields by reflection, so a key missing from
 * the JSON can still leave a String null or an Int zero at runtime.
 */
@Keep
data class Customer(
    @SerializedName("birth_date")
    val birthDate: Int,
    @SerializedName("company_id")
    val companyId: Int,
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("extra_phone")
    val extraPhone: String,
    @SerializedName("family_status")
    val familyStatus: Int,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("full_address")
    val fullAddress: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("middle_name")
    val middleName: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("pin")
    val pin: String,
    @SerializedName("updated_at")
    val updatedAt: Int
)
