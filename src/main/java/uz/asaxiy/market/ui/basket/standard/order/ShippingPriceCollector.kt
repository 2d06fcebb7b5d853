/*
 * Applies shipping price results to the order fragment. On success, it replaces the fragment's
 * payers with the response's valid payers, shows the formatted shipping cost, and shows the order
 * total minus the coupon amount. Loading and error values change nothing.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.market.R
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.formatTotalAmount

class ShippingPriceCollector(private val fragment: CreateStandardPurchaseFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val response = resource.data as ShippingPriceWithPayer

                fragment.payers.clear() // Clear any existing payers
                fragment.payers.addAll(response.validPayers) // Add all valid payers at once

                fragment.binding.actionText.text =
                    "${(formatAmount(response.shipping))}" + fragment.getString(R.string.som)

                // This reads couponAmount as it stands when the emission arrives. For example,
                // totalPrice 150000 with couponAmount 20000 shows 130000, formatted, followed by
                // the som string.
                fragment.binding.helperText.text =
                    "${(formatTotalAmount(fragment.totalPrice - fragment.couponAmount))}" + fragment.getString(
                        R.string.som
                    )
            }

        }
    }
}
