/*
 * Extension loaders on CreateStandardPurchaseViewModel fetch regions, cities and districts from
 * basketUseCase and turn each BaseResult into a Resource. Each load sets its target to
 * Resource.Idle when collection starts, and turns a thrown exception into Resource.ErrorState
 * carrying the exception message. Regions are emitted to deliveryPointEvents through
 * RegionsCollector, cities are written to deliveryPointState through CitiesCollector, and
 * districts are written to couponPriceState.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

suspend fun CreateStandardPurchaseViewModel.loadRegions() {
    basketUseCase.getRegions()
        .onStart { deliveryPointEvents.emit(Resource.Idle) }
        .catch { e ->
            deliveryPointEvents.emit(Resource.ErrorState(e.message))
            // Only thrown exceptions are recorded as crashes; an ErrorState result delivered by
            // the flow is not.
            recordCrash(e)
        }
        .collect(RegionsCollector(this))
}

suspend fun CreateStandardPurchaseViewModel.loadCities(regionId: Int) {
    // Unlike loadRegions, an offline call never starts the request and only reports
    // ErrorState("internet").
    if (!networkHelper.isOnline()) {
        deliveryPointState.value = Resource.ErrorState("internet")
        return
    }

    basketUseCase.getCities(regionId)
        .onStart { citiesLoadingStart() }
        .catch { e -> citiesErrorHandler(e) }
        .collect(CitiesCollector(this))
}

suspend fun CreateStandardPurchaseViewModel.loadDistricts(cityId: Int) {
    if (!networkHelper.isOnline()) {
        couponPriceState.value = Resource.ErrorState("internet")
        return
    }

    basketUseCase.getDistricts(cityId)
        .onStart { couponPriceState.value = Resource.Idle }
        .catch { e -> couponPriceState.value = Resource.ErrorState(e.message) }
        .collect { result ->
            when (result) {
                is BaseResult.SuccessState -> couponPriceState.value = Resource.Success(result.data)
                is BaseResult.ErrorState -> couponPriceState.value =
                    Resource.ErrorState(result.rawResponse.message)
            }
        }
}

private fun CreateStandardPurchaseViewModel.citiesLoadingStart() {
    deliveryPointState.value = Resource.Idle
}

private fun CreateStandardPurchaseViewModel.citiesErrorHandler(e: Throwable) {
    deliveryPointState.value = Resource.ErrorState(e.message)
    recordCrash(e)
}
