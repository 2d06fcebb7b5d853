package usecase

import repository.ProfileRepository

/** Activating coupons and listing the user's coupons. */
class CouponUseCase(val repository: ProfileRepository)
