/*
 * Suspends while collecting couponPriceEvents into a CouponPriceCollector for this fragment.
 */
package uz.asaxiy.market.ui.basket.standard.order

suspend fun CreateStandardPurchaseFragment.observeCouponPrice() {
    viewModel.couponPriceEvents.collect(CouponPriceCollector(this))
}
