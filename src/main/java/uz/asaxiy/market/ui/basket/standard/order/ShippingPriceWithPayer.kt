/*
 * Asks for a shipping price and sends the result into the view model's state through its start,
 * error and value handlers.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.utill.Resource

suspend fun CreateStandardPurchaseViewModel.shippingPriceWithPayer(shippingPriceRequest: ShippingPriceRequest) {
    // With no connection, no request is made and shippingPriceState gets an error with the message
    // "internet".
    if (networkHelper.isConnected().not()) {
        shippingPriceState.value = Resource.Error("internet")
        return
    }
    basketUseCase.postShippingPrice(shippingPriceRequest)
        .onStart { shippingPriceOnStart() }
        .catch { shippingPriceOnError(it) }
        .collect(ShippingPriceWithPayerCollector(this@shippingPriceWithPayer))
}
