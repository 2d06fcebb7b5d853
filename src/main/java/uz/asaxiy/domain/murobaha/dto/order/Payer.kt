/*
 * Immutable value type for one payment option; @Keep keeps it through code shrinking.
 */
package uz.asaxiy.domain.murobaha.dto.order

import androidx.annotation.Keep

@Keep
data class Payer(
    val is_allowed: Boolean,
    val logo_link: String,
    val pay_link: String,
    val platform_name: String
)
