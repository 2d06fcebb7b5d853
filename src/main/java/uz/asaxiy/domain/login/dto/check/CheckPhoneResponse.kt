/*
 * Gson sets the private status by reflection, and no public getter exists.
 */
package uz.asaxiy.domain.login.dto.check

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckPhoneResponse(
    @SerializedName("status")
    private val status: Int

)
