/*
 * Loads regions only when the network is connected; otherwise it emits an internet error to
 * deliveryPointEvents and returns without touching the regions flow.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

internal class RegionsLoader(private val model: CreateStandardPurchaseViewModel) {
    suspend fun run() {
        if (!model.networkHelper.isConnected()) {
            model.deliveryPointEvents.emit(Resource.Error("internet"))
            return
        }

        // catch sits before collect, so it handles failures from the flow and onStart, but not
        // exceptions thrown inside RegionsCollector.
        model.basketUseCase.repository.regions()
            .onStart { regionsStart(model) }
            .catch { e -> regionsError(model, e) }
            .collect(RegionsCollector(model))
    }
}
