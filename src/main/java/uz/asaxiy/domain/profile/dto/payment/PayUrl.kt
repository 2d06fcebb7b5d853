/*
 * Wraps the single pay_url string Gson reads from a response.
 */
package uz.asaxiy.domain.profile.dto.payment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PayUrl(
	@SerializedName("pay_url") val payUrl: String,
)
