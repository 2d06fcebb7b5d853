/*
 * Holds one payment transaction record read from JSON, with each property tied to its snake_case
 * key by SerializedName.
 */
package uz.asaxiy.domain.murobaha.dto.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class; amount and createdAt stay raw strings and
 * full_name lands in name, so callers do any parsing.
 */
@Keep
data class Transaction(
    @SerializedName("id") val id: Int,
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("item_id") val itemId: Int,
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("type") val type: Int,
    @SerializedName("payment_type") val paymentType: Int,
    @SerializedName("payment_name") val paymentName: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("info") val info: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("full_name") val name: String,
    @SerializedName("phone") val phone: String,
)
