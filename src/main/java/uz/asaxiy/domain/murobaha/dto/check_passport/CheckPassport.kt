/*
 * Gson-mapped passport check reply holding the full name, a numeric pinfl read as Long, and an
 * isCorrect flag.
 */
package uz.asaxiy.domain.murobaha.dto.check_passport

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckPassport(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("pinfl") val pinfl: Long,
    @SerializedName("isCorrect")val isCorrect : Boolean
)
