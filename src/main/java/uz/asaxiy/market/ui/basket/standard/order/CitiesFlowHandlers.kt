/*
 * Start and failure hooks for the cities flow, setting delivery point state to loading or to the
 * thrown message.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal fun CreateStandardPurchaseViewModel.onCitiesLoadingStart() {
    deliveryPointState.value = Resource.Loading
}

internal fun CreateStandardPurchaseViewModel.onCitiesLoadingError(e: Throwable) {
    deliveryPointState.value = Resource.Error(e.message)
    e.recordCrash()
}
