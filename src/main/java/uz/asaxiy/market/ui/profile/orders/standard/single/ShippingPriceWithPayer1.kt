/*
 * Loads the shipping price for a request into deliveryState. When offline it sets an error at
 * once. Otherwise it marks Loading, passes each repository result to
 * ShippingPriceWithPayerCollector, and turns a thrown exception into an error plus a crash record.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun SingleOrderStandardPurchaseViewModel.launchShippingPriceWithPayer(request: ShippingPriceRequest) {
    if (networkHelper.isNetworkConnected()) {
        basketUseCase.repository.shippingPriceWithPayer(request)
            .onStart { deliveryState.value = Resource.Loading }
            .catch {
                deliveryState.value = Resource.Error(it.message)
                recordCrash(it)
            }
            .collect(ShippingPriceWithPayerCollector(this))
    } else {
        deliveryState.value = Resource.Error("internet")
    }
}
