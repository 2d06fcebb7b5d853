/*
 * Maps the access_token and expires_at keys of a JSON response onto readable fields through Gson.
 */
package uz.asaxiy.domain.login.dto.google

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginGoogleResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_at")
    val expiresAt: Int
)
