/*
 * Fetches districts for a city through the basket use case when online, sending start, failure and
 * results to helpers that update the view model.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

internal suspend fun loadDistricts(model: CreateInstallmentOrderViewModel, cityId: Int) {
    if (model.networkHelper.isOnline()) {
        model.basketUseCase.getDistricts(cityId)
            .onStart { DistrictsOnStart(model) }
            .catch { e -> DistrictsOnCatch(model, e) }
            .collect(DistrictsEmitter(model))
    } else {
        // Offline, no request is made and cityState gets an Error with the message "internet".
        model.cityState.value = Resource.Error("internet")
    }
}
