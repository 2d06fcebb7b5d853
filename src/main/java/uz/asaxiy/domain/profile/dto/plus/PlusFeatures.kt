/*
 * One feature entry: a label plus two strings Gson reads from the png and svg keys.
 */
package uz.asaxiy.domain.profile.dto.plus

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PlusFeatures(
	@SerializedName("label") val label: String,
	@SerializedName("png") val imagePng: String,
	@SerializedName("svg") val imageSvg: String,
)
