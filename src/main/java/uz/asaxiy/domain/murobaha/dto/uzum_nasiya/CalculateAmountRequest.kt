/*
 * Request body of an amount and product ids, keyed by its own property names.
 */
package uz.asaxiy.domain.murobaha.dto.uzum_nasiya

import androidx.annotation.Keep

@Keep
data class CalculateAmountRequest(
    val amount: Int,
    val product_ids: List<Int>,
)
