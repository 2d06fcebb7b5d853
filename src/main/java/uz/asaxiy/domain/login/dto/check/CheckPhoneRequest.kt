/*
 * Gson serializes the private phone field by reflection into JSON.
 */
package uz.asaxiy.domain.login.dto.check

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckPhoneRequest(
    @SerializedName("phone")
    private val phone: String

)
