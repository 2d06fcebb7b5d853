/*
 * Bonus record mapped by Gson, with every field nullable, so a missing JSON key yields null rather
 * than an error.
 */
package uz.asaxiy.domain.murobaha.dto.bonus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Bonus(
    val amount: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("customer_id")
    val customerId: Int?,
    @SerializedName("full_name")
    val fullName: String?,
    val id: Int?,
    val info: String?,
    @SerializedName("item_id")
    val itemId: Int?,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("payment_name")
    val paymentName: String?,
    @SerializedName("payment_type")
    val paymentType: Int?,
    val phone: String?,
    @SerializedName("transaction_id")
    val transactionId: String?,
    val type: Int?,
    @SerializedName("type_name")
    val typeName: String?
)
