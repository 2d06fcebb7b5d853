/*
 * Loads documents from murobahaUseCase and reports each stage on refreshEvents: Loading on start,
 * one event per result, or an error if the flow throws.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

class DocumentsLoad(private val viewModel: BasketViewModel) {
    suspend operator fun invoke() {
        // When offline, no request starts and no Loading event is sent.
        if (!viewModel.networkHelper.isNetworkAvailable()) {
            viewModel.refreshEvents.emit(Resource.Error("internet"))
            return
        }

        viewModel.murobahaUseCase.getDocuments()
            .onStart { DocumentsOnStart(viewModel).invoke(this) }
            .catch { e -> DocumentsOnError(viewModel).invoke(this, e) }
            .collect(DocumentsResultCollector(viewModel))
    }
}
