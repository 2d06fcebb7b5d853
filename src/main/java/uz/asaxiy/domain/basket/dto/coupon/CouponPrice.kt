package uz.asaxiy.domain.basket.dto.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Result of checking a coupon code; id is nullable, and message carries the server's text when
 * isFound is false.
 */
@Keep
data class CouponPrice(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_found")
    val isFound: Boolean,
    @SerializedName("message")
    val message: String,
) {
    /** The amount taken off, under the name the checkout reads it by. */
    val couponPriceSumm: Int get() = amount
}
