/*
 * Carries one coupon code as the only field of the request.
 */
package uz.asaxiy.domain.profile.dto.coupon

import androidx.annotation.Keep

@Keep
data class CouponActiveRequest(
    val code: String
)
