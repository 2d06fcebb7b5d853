/*
 * Gson serializes these three fields, writing fullName under the key full_name, and @Keep stops R8
 * from stripping them.
 */
package uz.asaxiy.domain.login.dto.email

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterEmailRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("password")
    val password: String
)
