/*
 * Serializes to JSON with a single email key through Gson.
 */
package uz.asaxiy.domain.login.dto.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestEmailRequest(
    @SerializedName("email")
    val email: String
)
