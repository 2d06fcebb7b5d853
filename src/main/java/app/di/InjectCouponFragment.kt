package app.di

import uz.asaxiy.market.ui.profile.coupon.CouponViewModel

/** The coupons screen's view model, built by the component's provider. */
fun AppComponent.getCouponViewModel(): CouponViewModel =
    (this as DaggerAppComponent).couponViewModelFactoryProvider.get() as CouponViewModel
