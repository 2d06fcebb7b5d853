/*
 * Applies a successful shipping-price result to the fragment. It stores the valid payers and the
 * shipping cost, refreshes the payment-type options and recalculates prices. Loading and error
 * results change nothing.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.utill.Resource

class ShippingPriceCollector(
    private val fragment: CreateStandardPurchaseFragmentNew
) : FlowCollector<Resource<Any?>> {

    override suspend fun emit(value: Resource<Any?>) {
        AppLogger.log("shippingPriceWithPayer")

        if (value is Resource.Loading || value is Resource.Error) return

        if (value is Resource.Success<*>) {
            val shippingPriceWithPayer = value.data as ShippingPriceWithPayer
            with(fragment) {
                // Keeps the full payer list, including "cash", even when the adapter shows fewer.
                validPayers = shippingPriceWithPayer.validPayers

                // The first load offers every valid payer. Later loads drop any payer whose key is
                // "cash" from the visible options.
                if (isFirstLoad)
                    paymentTypeAdapter.updatePayers(shippingPriceWithPayer.validPayers)
                else {
                    paymentTypeAdapter.updatePayers(
                        shippingPriceWithPayer.validPayers.filterNot { mChip -> mChip.key == "cash" }
                    )
                }

                // Set before recalculatePrices, so any total that reads deliveryPrice uses the new
                // cost.
                deliveryPrice = shippingPriceWithPayer.shipping
                recalculatePrices()
            }
        }
    }
}
