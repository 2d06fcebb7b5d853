package uz.asaxiy.domain.orders.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One product line of an order.
 */
@Keep
data class Item(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("quantity")
    val quantity: Int
)
