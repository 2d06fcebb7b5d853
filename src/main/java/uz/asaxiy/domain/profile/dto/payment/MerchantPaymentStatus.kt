/*
 * Holds one flag per payment merchant, parsed by Gson from the named keys; @Keep stops shrinking
 * from removing or renaming the class.
 */
package uz.asaxiy.domain.profile.dto.payment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MerchantPaymentStatus(
	@SerializedName("apelsin") val apelsin: Boolean,
	@SerializedName("click") val click: Boolean,
	@SerializedName("payme") val payme: Boolean,
	@SerializedName("visa") val visa: Boolean,
	@SerializedName("uzumbank") val uzumbank: Boolean,
)
