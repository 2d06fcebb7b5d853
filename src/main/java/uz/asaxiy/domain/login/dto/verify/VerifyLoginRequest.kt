/*
 * Sends a phone number with its verification value as JSON; the fields are private and reached
 * only through Gson.
 */
package uz.asaxiy.domain.login.dto.verify

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyLoginRequest(
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("verification")
    private val verification: String,
)
