/*
 * Applies coupon price results from a flow to the order fragment. On success, it stores the coupon
 * amount, shows the formatted price row and refreshes the totals. On error, it shows the message
 * in a dialog, clears the title text, coupon code and amount, then refreshes the totals and hides
 * the price row.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.coupon.CouponPrice
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class CouponPriceCollector(private val fragment: CreateStandardPurchaseFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> {}
            is Resource.Error -> {
                showErrorDialog(fragment, "${resource.message}")
                fragment.binding.titleText.text = ""
                fragment.couponCode = ""
                // This is reset to 0 before updatePrices runs, so the refresh sees no coupon
                // amount. ShippingPriceCollector also subtracts this field from totalPrice.
                fragment.couponAmount = 0
                fragment.updatePrices()
                fragment.binding.couponPrice.hide()
                fragment.binding.couponPriceTitle.hide()
            }

            is Resource.Success -> {
                val prices = resource.data as CouponPrice

                fragment.binding.couponPrice.show()
                fragment.binding.couponPriceTitle.show()

                // couponAmount must be set before updatePrices, which runs after it and
                // refreshes the totals.
                fragment.couponAmount = prices.amount

                // The shown text is the formatted amount followed by the som string resource.
                fragment.binding.couponPrice.text =
                    "${(formatAmount(prices.amount))}" + fragment.getString(R.string.som)

                // The Error branch calls this too, so totals shown follow the current coupon amount.
                fragment.updatePrices()
            }
        }
    }
}
