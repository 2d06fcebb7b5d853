/*
 * Response body wrapping a list of SingleProduct entries under "products".
 */
package uz.asaxiy.domain.basket.dto

import androidx.annotation.Keep
import uz.asaxiy.domain.single.dto.SingleProduct

@Keep
data class BasketProductStateResponse(
    val products: List<SingleProduct>,
)
