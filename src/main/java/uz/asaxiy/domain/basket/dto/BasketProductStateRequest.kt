/*
 * Request body listing product ids, serialized by Gson as "product_ids".
 */
package uz.asaxiy.domain.basket.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BasketProductStateRequest(
    @SerializedName("product_ids")
    val productIds: List<Int>,
)
