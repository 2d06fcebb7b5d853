/*
 * Request body sending the cart, a coupon code and a phone; Cart is shared with the shipping-price
 * DTOs.
 */
package uz.asaxiy.domain.basket.dto.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uz.asaxiy.domain.basket.dto.shipping_price.Cart

@Keep
data class CouponPriceRequest(
    @SerializedName("cart")
    val cart: List<Cart>,
    @SerializedName("code")
    val code: String,
    @SerializedName("phone")
    val phone: String,
)
