/*
 * Holds one coupon record; @Keep stops the shrinker from removing or renaming its properties.
 */
package uz.asaxiy.domain.profile.dto.coupon

import androidx.annotation.Keep

@Keep
data class Coupon(
    val amount: Int,
    val code: String,
    val description: String,
    val id: Int,
    val is_used: Boolean,
    val user_id: Int
)
