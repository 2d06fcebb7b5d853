/*
 * Gson-mapped customer creation payload whose camelCase properties map to snake_case JSON keys,
 * with the passport nested as an object under customer_passport.
 */
package uz.asaxiy.domain.murobaha.dto.create_customer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Region and city are sent both as names and as ids, and birthDate is a plain string, so its
 * format is up to the caller.
 */
@Keep
data class CreateCustomer(
    @SerializedName("birth_date") val birthDate: String,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("customer_passport") val customerPassport: CustomerPassport,
    @SerializedName("extra_phone") val extraPhone: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("middle_name") val middleName: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("pin") val pin: String,
    @SerializedName("region_name") val regionName: String,
    @SerializedName("want_amount") val wantAmount: Int,
    @SerializedName("region_id") val regionId: Int,
    @SerializedName("city_id") val cityId: Int
)
