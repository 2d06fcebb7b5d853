/*
 * Carries four passport strings parsed by Gson, each nullable so an absent or null key simply
 * stays null.
 */
package uz.asaxiy.domain.murobaha.dto.create_customer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerPassport(
    @SerializedName("passport_copyright")
    val passportCopyright: String?,
    @SerializedName("passport_given_date")
    val passportGivenDate: String?,
    @SerializedName("passport_number")
    val passportNumber: String?,
    @SerializedName("passport_seria")
    val passportSeria: String?
)
