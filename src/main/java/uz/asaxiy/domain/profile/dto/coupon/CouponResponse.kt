/*
 * Holds a coupon list alongside count; nothing here ties count to the list's size.
 */
package uz.asaxiy.domain.profile.dto.coupon

import androidx.annotation.Keep

@Keep
data class CouponResponse(
    val count: Int,
    val coupons: List<Coupon>
)
