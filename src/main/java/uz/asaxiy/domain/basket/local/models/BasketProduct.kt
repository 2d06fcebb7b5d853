package uz.asaxiy.domain.basket.local.models

import androidx.annotation.Keep
import java.io.Serializable
import uz.asaxiy.domain.single.dto.Installment

/**
 * Data class for a basket item; mutable price, count and selection fields can change in place.
 * Serializable and kept by annotation, so renaming fields may break stored or passed copies.
 */
@Keep
data class BasketProduct(
    // this model for local data
    val id: Int,
    val name: String,
    val mainImage: String,
    var hasDiscount: Boolean,
    var actualPrice: Long,
    var oldPrice: Long,
    var trustPrice: Long,
    var minInstallment: String,
    val productInstallments: List<Installment>,
    var count: Int,
    var hasInstallment: Boolean,
    val firstPayment: Long = 0,
    val newInstalment: Installment? = null,
    var isSelected: Boolean = false,
    var isSpecialDiscount: Boolean,
    var discountPrice: Long = 0
) : Serializable {
    /** A product put in the basket from a list, its fields under the catalogue's names. */
    constructor(
        id: Int, name: String, image: String, price: Long, oldPrice: Long, trustPrice: Long, hasDiscount: Boolean,
        minInstallment: String, installments: List<Installment>, count: Int, hasInstallment: Boolean,
        isSpecialDiscount: Boolean,
    ) : this(
        id, name, image, hasDiscount, price, oldPrice, trustPrice, minInstallment, installments, count, hasInstallment,
        isSpecialDiscount = isSpecialDiscount,
    )

    /** The standard purchase's price: the trust price, or the actual price where there is none (0). */
    val standardPrice: Long get() = if (trustPrice != 0L) trustPrice else actualPrice
}
