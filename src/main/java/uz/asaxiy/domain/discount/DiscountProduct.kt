/*
 * Wraps the JSON "special_discounts" array as a list of DiscountItem entries.
 */
package uz.asaxiy.domain.discount

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DiscountProduct(
    @SerializedName("special_discounts")
    val specialDiscounts: List<DiscountItem>
)
