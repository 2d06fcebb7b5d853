/*
 * Price option where oldPrice is the only nullable field; Serializable lets it pass through Java
 * serialization.
 */
package uz.asaxiy.domain.profile.dto.plus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PlusPriceModel(
	val id: Int,
	@SerializedName("is_popular") val isPopular: Boolean,
	@SerializedName("old_price") val oldPrice: Int?,
	val period: Int,
	val price: Int,
) : Serializable
