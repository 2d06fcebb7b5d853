/*
 * Holds mutable fields for a viewed product and converts them into a Product; time defaults to the
 * current epoch milliseconds at construction.
 */
package uz.asaxiy.domain.single.dto.last_watched

import androidx.annotation.Keep
import uz.asaxiy.domain.single.dto.Product

@Keep
data class LastWatchedProductDto(
    var id: Int,
    var name: String,
    var mainImage: String,
    var hasDiscount: Boolean,
    var actualPrice: Long,
    var oldPrice: Long,
    var trustPrice: Long,
    var minInstallment: String,
    var hasInstallment: Boolean,
    var rating: Int,
    var isFavourite: Boolean,
    var isAvailable: Boolean,
    var isSpecialDiscount: Boolean,
    var time: Long = System.currentTimeMillis()
) {
    /**
     * Builds Product by position, so this argument order must match Product's constructor; values
     * not kept here are filled with null, empty lists, zeros or an empty string.
     */
    fun toBasketProduct(): Product = Product(
        null,
        hasDiscount,
        hasInstallment,
        id,
        mainImage,
        listOf(),
        isFavourite,
        minInstallment,
        name,
        oldPrice,
        0L,
        actualPrice,
        listOf(),
        rating,
        0,
        trustPrice,
        "",
        isAvailable,
        0L,
        isSpecialDiscount,
        null,
        null
    )
}
