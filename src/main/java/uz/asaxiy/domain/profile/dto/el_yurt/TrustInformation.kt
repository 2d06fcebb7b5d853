/*
 * Carries passport and birth_date as raw JSON strings, and Gson does no date parsing on birthDate.
 */
package uz.asaxiy.domain.profile.dto.el_yurt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrustInformation(
        @SerializedName("passport")
        val passport: String,
        @SerializedName("birth_date")
        val birthDate: String
)
