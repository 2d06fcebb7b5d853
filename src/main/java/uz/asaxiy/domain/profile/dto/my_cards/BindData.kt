/*
 * Binding-step result nested in AddCardResponse; transactionId has the same Int type
 * BindCardRequest sends as transaction_id.
 */
package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BindData(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("transaction_id")
    val transactionId: Int,
)
