/*
 * Fetches murobaha documents and reports loading, result and failure through messageEvents.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun SingleProductViewModel.loadMurobahaDocuments() {
    // With no network it returns without emitting any event.
    if (!networkHelper.isNetworkAvailable()) return
    murobahaUseCase.getDocuments()
        .onStart {
            messageEvents.emit(Resource.Loading)
        }
        .catch {
            // The exception message may be null, and the crash is recorded after the event.
            messageEvents.emit(Resource.Error(it.message))
            recordCrash(it)

        }.collect(MurobahaDocumentsCollector(this))
}
