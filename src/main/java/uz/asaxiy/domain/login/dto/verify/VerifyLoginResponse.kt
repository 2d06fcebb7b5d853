/*
 * Wraps an integer status and the AuthorizationCode object that Gson parses from the data key.
 */
package uz.asaxiy.domain.login.dto.verify

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyLoginResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val data: AuthorizationCode
)
