/*
 * On a failed address flow, publishes the message as Resource.Error, then passes the throwable to
 * recordCrash.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun mainAddressError(
    model: CreateStandardPurchaseViewModel,
    e: Throwable,
) {
    model.mainAddressState.value = Resource.Error(e.message)
    recordCrash(e)
}
