/*
 * Forwards coupon activation and narrows the coupon-list answer down to its coupons.
 */
package usecase

import kotlinx.coroutines.flow.map
import repository.ProfileRepository
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest
import uz.asaxiy.utill.BaseResult

/** Activating coupons and listing the user's coupons. */
class CouponUseCase(val repository: ProfileRepository) {
    fun addCoupon(request: CouponActiveRequest) = repository.couponActivate(request)

    /** The coupons of the user's coupon answer. */
    fun getMyCoupon() = repository.myCoupons().map {
        // The when is an expression, so it covers every BaseResult case: an Error passes through
        // as it is, and only a Success changes type, from the whole answer to data.coupons.
        when (it) {
            is BaseResult.Success -> BaseResult.Success(it.data.coupons)
            is BaseResult.Error -> it
        }
    }
}
