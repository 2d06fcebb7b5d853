/*
 * Carries email and password as a two-field JSON body serialized by Gson.
 */
package uz.asaxiy.domain.login.dto.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginEmailRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
