package usecase

import repository.ProfileRepository
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest

/** Activating coupons and listing the user's coupons. */
class CouponUseCase(val repository: ProfileRepository) {
    fun addCoupon(request: CouponActiveRequest) = repository.couponActivate(request)

    fun getMyCoupon() = repository.myCoupons()
}
