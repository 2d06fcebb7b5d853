/*
 * Loads regions into bindCardState, moving it through Loading to Success or Error, with no request
 * when offline.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

suspend fun MurobahaViewModel.getMurobahaRegionsBlock() {
    if (!networkHelper.isConnected()) {
        bindCardState.value = Resource.Error("internet")
        return
    }
    // onStart sets Loading before getRegions emits, so connected calls show Loading first.
    murobahaUseCase.repository.getRegions()
        .onStart { bindCardState.value = Resource.Loading }
        .catch { e ->
            bindCardState.value = Resource.Error(e.message)
            // A thrown exception ends the flow, and its message, which may be null, becomes the
            // state.
            e.recordCrash()
        }
        .collect { result ->
            when (result) {
                is BaseResult.Success -> bindCardState.value = Resource.Success(result.data)
                is BaseResult.Error -> bindCardState.value = Resource.Error(result.rawResponse.message)
            }
        }
}
