/*
 * Holds a product's prices, installment options and count as read-only values; unlike
 * BasketProduct, it has no selection flag or discount price.
 */
package uz.asaxiy.domain.basket.local.models

import androidx.annotation.Keep
import java.io.Serializable
import uz.asaxiy.domain.single.dto.Installment

/**
 * Only firstPayment (0) and newInstalment (null) have defaults, so every other field must be
 * passed when building one.
 */
@Keep
data class OneClickProduct(
    val id: Int,
    val name: String,
    val mainImage: String,
    val hasDiscount: Boolean,
    val actualPrice: Long,
    val oldPrice: Long,
    val trustPrice: Long,
    val minInstallment: String,
    val productInstallments: List<Installment>,
    val count: Int,
    val hasInstallment: Boolean,
    val firstPayment: Long = 0,
    val newInstalment: Installment? = null,
    val isSpecialDiscount: Boolean
): Serializable
