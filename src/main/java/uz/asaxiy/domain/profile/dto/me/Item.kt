/*
 * Pairs an image string with a product id, and either is null when the JSON omits it.
 */
package uz.asaxiy.domain.profile.dto.me

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Item(
    @SerializedName("image")
    val image: String?,
    @SerializedName("product_id")
    val productId: Int?
)
