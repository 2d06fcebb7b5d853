/*
 * Holds an authorization code and its expires_at value; VerifyLoginResponse carries it under the
 * data key.
 */
package uz.asaxiy.domain.login.dto.verify

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthorizationCode(
    @SerializedName("authorization_code")
    val authorizationCode: String,
    @SerializedName("expires_at")
    val expiresAt: Int
)
