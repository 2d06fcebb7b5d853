/*
 * Wraps an AccessToken with the server's message and status code in one Gson-parsed envelope.
 */
package uz.asaxiy.domain.login.dto.access_token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessTokenResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: AccessToken,
    @SerializedName("status")
    val status: Int
)
