/*
 * Loads a region's cities, reporting each stage as a Resource on updateEvents.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal suspend fun BasketViewModel.loadCities(regionId: Int) {
    // When offline, no request is made and only an error with the message "internet" is emitted.
    if (!networkHelper.isNetworkAvailable()) {
        updateEvents.emit(Resource.Error("internet"))
    } else {
        // Loading is emitted before the request; exceptions become errors, and each BaseResult
        // maps to Error or Success.
        basketUseCase.repository.getCities(regionId)
            .onStart { updateEvents.emit(Resource.Loading) }
            .catch { updateEvents.emit(Resource.Error(it.message)) }
            .collect { result ->
                when (result) {
                    is BaseResult.Error -> updateEvents.emit(Resource.Error(result.rawResponse.message))
                    is BaseResult.Success -> updateEvents.emit(Resource.Success(result.data))
                }
            }
    }
}
