/*
 * Gson-mapped discount entry pairing an integer percent with an integer quantity.
 */
package uz.asaxiy.domain.discount

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DiscountItem(
    @SerializedName("discount_percent")
    val discountPercent: Int,
    @SerializedName("quantity")
    val quantity: Int
)
