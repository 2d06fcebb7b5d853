/*
 * With no SerializedName, Gson uses the property names themselves as keys.
 */
package uz.asaxiy.domain.profile.dto.plus

import androidx.annotation.Keep

@Keep
data class PlusActivateRequest(
	val id: Int,
	val card_id: Int,
	val is_auto_pay: Boolean,
)
