/*
 * Loads the cities of one region into applyCardState, moving it through Loading to Success or
 * Error.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

suspend fun MurobahaViewModel.getMurobahaCitiesBlock(regionId: Int) {
    // When offline, getCities is skipped and the state jumps to Error with no Loading step.
    if (!networkHelper.isConnected()) {
        applyCardState.value = Resource.Error("internet")
        return
    }
    murobahaUseCase.repository.getCities(regionId)
        .onStart { applyCardState.value = Resource.Loading }
        .catch { e ->
            applyCardState.value = Resource.Error(e.message)
            // catch only covers getCities and onStart, not the collect block below.
            e.recordCrash()
        }
        .collect { when (it) { is BaseResult.Success -> applyCardState.value = Resource.Success(it.data); is BaseResult.Error -> applyCardState.value = Resource.Error(it.rawResponse.message) } }
}
