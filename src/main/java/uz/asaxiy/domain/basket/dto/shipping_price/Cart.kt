/*
 * One cart line, product id and quantity, serialized by Gson under snake_case keys.
 */
package uz.asaxiy.domain.basket.dto.shipping_price

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Cart(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("quantity")
    val quantity: Int
)
