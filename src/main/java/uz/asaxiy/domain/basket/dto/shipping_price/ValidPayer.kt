/*
 * Gson-mapped payer option with an availability flag, light and dark image strings, key, name and
 * optional id.
 */
package uz.asaxiy.domain.basket.dto.shipping_price

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidPayer(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("image")
    val image: String,
    @SerializedName("image_dark")
    val imageDark: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int? = null,
)
