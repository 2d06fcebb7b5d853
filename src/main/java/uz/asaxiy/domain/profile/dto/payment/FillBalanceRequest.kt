/*
 * Request body for filling a balance; Gson writes the three private fields under the snake_case
 * keys given.
 */
package uz.asaxiy.domain.profile.dto.payment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FillBalanceRequest(
	@SerializedName("amount") private val amount: Int,
	@SerializedName("is_visa") private val isVisa: Boolean,
	@SerializedName("merchant_id") private val merchantId: String,
)
