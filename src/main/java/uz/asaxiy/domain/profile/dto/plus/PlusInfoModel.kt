/*
 * Top-level info Gson parses, nesting PlusActiveDetails; is_frozen appears both here and inside
 * those nested details.
 */
package uz.asaxiy.domain.profile.dto.plus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PlusInfoModel(
	@SerializedName("asaxiy_plus") val asaxiyPlus: Boolean,
	@SerializedName("active_details") val activeDetails: PlusActiveDetails,
	@SerializedName("is_frozen") val isFrozen: Boolean,
	@SerializedName("frozen_details") val frozenDetails: Any,
)
