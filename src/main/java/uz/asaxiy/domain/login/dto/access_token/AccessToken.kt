/*
 * Holds the token string and its expires_at value, parsed by Gson from JSON.
 */
package uz.asaxiy.domain.login.dto.access_token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessToken(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_at")
    val expiresAt: Int
)
