package uz.asaxiy.domain.basket.dto.shipping_price

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Note the camelCase key "validPayers", unlike the snake_case keys elsewhere.
 */
@Keep
data class ShippingPriceWithPayer(
    @SerializedName("shipping")
    val shipping: Int,
    @SerializedName("validPayers")
    val validPayers: List<ValidPayer>
) {
    /** The delivery price, under the name the checkout reads it by. */
    val priceSumm: Int get() = shipping
}
