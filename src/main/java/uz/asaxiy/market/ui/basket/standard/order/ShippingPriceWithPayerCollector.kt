/*
 * Maps each shipping-price BaseResult to a Resource on shippingPriceState: Error carries
 * rawResponse and Success carries data.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class ShippingPriceWithPayerCollector(
    private val model: CreateStandardPurchaseViewModel,
) : FlowCollector<BaseResult<ShippingPriceWithPayer?, String?>?> {
    override suspend fun emit(value: BaseResult<ShippingPriceWithPayer?, String?>?) {
        when (value) {
            is BaseResult.Error -> {
                // The error text comes from rawResponse, not from an exception message.
                model.shippingPriceState.value = Resource.Error(value.rawResponse)
            }
            is BaseResult.Success -> {
                model.shippingPriceState.value = Resource.Success(value.data)
            }
            // A null emission leaves the current state untouched, so Loading can persist.
            null -> {}
        }
    }
}
