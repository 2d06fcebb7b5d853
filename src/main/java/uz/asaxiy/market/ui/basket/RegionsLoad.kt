/*
 * Loads regions from basketUseCase and reports each stage on deleteEvents: Loading on start, one
 * event per BaseResult, or an error if the flow throws.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

class RegionsLoad(private val viewModel: BasketViewModel) {
    suspend operator fun invoke() {
        // When offline, only the "internet" error is sent and no request starts.
        if (!viewModel.networkHelper.isNetworkAvailable()) {
            viewModel.deleteEvents.emit(Resource.Error("internet"))
            return
        }

        viewModel.basketUseCase.getRegions()
            .onStart { RegionsOnStart(viewModel).invoke(this) }
            .catch { e -> RegionsOnError(viewModel).invoke(this, e) }
            .collect(RegionsResultCollector(viewModel))
    }
}
