/*
 * Loads delivery points for a region and reports each stage through shipping price events: an
 * "internet" error when offline, otherwise loading, then the data or an error.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal suspend fun CreateStandardPurchaseViewModel.loadDeliveryPointsByRegion(regionId: Int) {
    // When offline, no request is made.
    if (!networkHelper.isNetworkAvailable()) {
        shippingPriceEvents.emit(Resource.Error("internet"))
    } else {
        basketUseCase.repository.getDeliveryPointsByRegion(regionId)
            .onStart { shippingPriceEvents.emit(Resource.Loading) }
            .catch { e -> shippingPriceEvents.emit(Resource.Error(e.message)) }
            .collect {
                when (it) {
                    is BaseResult.Error -> shippingPriceEvents.emit(Resource.Error(it.rawResponse))
                    is BaseResult.Success -> shippingPriceEvents.emit(Resource.Success(it.data))
                }
            }
    }
}
