/*
 * Wraps a count and a list of Order entries decoded from JSON.
 */
package uz.asaxiy.domain.profile.dto.me

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are declared non-null, unlike the fields of Order.
 */
@Keep
data class OrderProcessing(
    @SerializedName("order_count")
    val orderCount: Int,
    @SerializedName("orders")
    val orders: List<Order>
)
