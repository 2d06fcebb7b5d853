/*
 * Loads documents into installmentEvents. When offline it emits an error and stops; otherwise it
 * collects the use case flow, emitting Loading first and then the results through
 * DocumentsResultCollector.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal class MurobahaDocumentsBlock(private val model: CreateInstallmentOrderViewModel) {
    suspend fun run() {
        // Without a connection only an "internet" error is reported
        if (!model.networkHelper.isConnected()) {
            model.installmentEvents.emit(Resource.Error("internet"))
            return
        }
        // onStart emits Loading before the request begins. catch only sees upstream failures and
        // turns them into an Error with the throwable's message, which may be null.
        model.murobahaUseCase.getDocuments()
            .onStart { model.installmentEvents.emit(Resource.Loading) }
            .catch { t ->
                model.installmentEvents.emit(Resource.Error(t.message))
                t.recordCrash()
            }
            .collect(DocumentsResultCollector(model))
    }
}
