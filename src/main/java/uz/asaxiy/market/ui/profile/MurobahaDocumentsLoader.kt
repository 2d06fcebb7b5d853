/*
 * Runs the Murobaha documents request: Loading goes out on meEvents first, upstream exceptions go
 * to the error handler, and each result goes to the collector.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class MurobahaDocumentsLoader(private val model: ProfileViewModel) {

    suspend fun load() {
        // Offline it returns without emitting anything.
        if (!model.networkHelper.isConnected()) return

        model.murobahaUseCase
            .getDocuments()
            .onStart { MurobahaDocumentsOnStart(model).invoke() }
            .catch { MurobahaDocumentsError(model).invoke(it) }
            .collect(MurobahaDocumentsCollector(model))
    }
}
