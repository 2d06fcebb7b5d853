/*
 * Sets orderState to an error holding the exception's message, then records the exception as a
 * crash.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun SingleOrderStandardPurchaseViewModel.singleOrderCatch(it: Throwable) {
    orderState.value = Resource.Error(it.message)
    recordCrash(it)
}
