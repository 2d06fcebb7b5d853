/*
 * Gson-mapped request body carrying an amount, an id and a payment_type string for a payment call.
 */
package uz.asaxiy.domain.basket.dto.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MakePaymentWithPayerRequest(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("payment_type")
    val paymentType: String
)
