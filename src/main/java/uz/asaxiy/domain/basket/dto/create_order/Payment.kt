/*
 * Gson-mapped payment choice carrying only its type string under key type.
 */
package uz.asaxiy.domain.basket.dto.create_order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Payment(
    @SerializedName("type") val type: String
)
