/*
 * Holds a passport number, passport series and birth date, which Gson maps to and from the
 * snake_case keys named in SerializedName.
 */
package uz.asaxiy.domain.murobaha.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MurobahaSearchPersonRequest(
    @SerializedName("passport_number")
    val passportNumber: String,
    @SerializedName("passport_seria")
    val passportSeria: String,
    @SerializedName("birth_date")
    val birthday: String
)
