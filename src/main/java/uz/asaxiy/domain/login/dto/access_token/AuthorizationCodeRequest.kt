/*
 * Gson serializes this as a JSON object with a single authorization_code field.
 */
package uz.asaxiy.domain.login.dto.access_token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthorizationCodeRequest(
    @SerializedName("authorization_code")
    val authorizationCode: String

)
