/*
 * Carries a token, provider name and isIos flag as a JSON body that Gson writes under the shown
 * keys.
 */
package uz.asaxiy.domain.login.dto.google

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginGoogleRequest(
    @SerializedName("token")
    private val token: String,
    @SerializedName("provider")
    private val provider: String,
    @SerializedName("isIos")
    private val isIos: Boolean
)
