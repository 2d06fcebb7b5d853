/*
 * Writes a phone number and full name to JSON; the fields are private, so Gson reads them by
 * reflection.
 */
package uz.asaxiy.domain.login.dto.register

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterPhoneRequest(
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("full_name")
    private val fullName: String,
)
