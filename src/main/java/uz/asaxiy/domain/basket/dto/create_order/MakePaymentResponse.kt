/*
 * Gson-mapped payment result: a numeric id and a link that may be null.
 */
package uz.asaxiy.domain.basket.dto.create_order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MakePaymentResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("link") val link: String?
)
