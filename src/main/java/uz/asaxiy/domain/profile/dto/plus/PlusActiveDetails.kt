/*
 * Details Gson parses for an active plan, nested inside PlusInfoModel; every field is non-null
 * except card, which is left untyped.
 */
package uz.asaxiy.domain.profile.dto.plus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PlusActiveDetails(
	@SerializedName("is_plus") val isPlus: Boolean,
	@SerializedName("is_frozen") val isFrozen: Boolean,
	@SerializedName("period") val period: Int,
	@SerializedName("price") val price: Int,
	@SerializedName("is_auto_pay") val isAutoPay: Boolean,
	@SerializedName("card_id") val cardId: Int,
	@SerializedName("card") val card: Any?,
	@SerializedName("started_at") val startedAt: Long,
	@SerializedName("expires_in") val expiresIn: Long,
)
