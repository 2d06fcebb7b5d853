/*
 * Handles each result of the shipping-price flow. A success publishes the data to deliveryState
 * and recomputes the total from its shipping value. An error publishes the raw response string.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class ShippingPriceWithPayerCollector(
    private val model: SingleOrderStandardPurchaseViewModel,
) : FlowCollector<BaseResult<ShippingPriceWithPayer, String>> {
    override suspend fun emit(value: BaseResult<ShippingPriceWithPayer, String>) {
        when (value) {
            is BaseResult.Success -> {
                model.deliveryState.value = Resource.Success(value.data)
                val shipping = value.data.shipping
                // This runs only after deliveryState already holds the new data, so the total
                // follows the same shipping value.
                model.totalPrice(shipping)
            }
            is BaseResult.Error -> {
                model.deliveryState.value = Resource.Error(value.rawResponse)
            }
        }
    }
}
