/*
 * Gson parses a range of Long bounds into this class, plus a third threshold read from the
 * "min_for_passport_images" key.
 */
package uz.asaxiy.domain.murobaha.dto.installment_price

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RangeInstallmentPrice(
    @SerializedName("max")
    val max: Long,
    @SerializedName("min")
    val min: Long,
    @SerializedName("min_for_passport_images")
    val minForPassportImages: Long
)
