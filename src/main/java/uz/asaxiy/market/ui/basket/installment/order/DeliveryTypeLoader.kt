/*
 * Loads delivery types for one region and publishes Loading, then Success or Error, on
 * murobahaPersonEvents.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

internal class DeliveryTypeLoader(
    private val model: CreateInstallmentOrderViewModel,
    private val regionId: Int,
) {
    suspend operator fun invoke() {
        // With no network it emits Error("internet") and returns before the repository is called.
        if (!model.networkHelper.isNetworkAvailable()) {
            model.murobahaPersonEvents.emit(Resource.Error("internet"))
            return
        }
        val flow = model.basketUseCase.repository.deliveryPointByCityId(regionId, null)
        // catch covers only upstream failures, so exceptions thrown inside DeliveryTypeEmitter
        // pass through.
        flow
            .onStart { DeliveryTypeLoadingAction(model).invoke(this) }
            .catch { e -> DeliveryTypeErrorAction(model).invoke(this, e) }
            .collect(DeliveryTypeEmitter(model))
    }
}
