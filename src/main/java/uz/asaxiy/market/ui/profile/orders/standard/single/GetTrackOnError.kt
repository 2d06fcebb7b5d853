/*
 * Marks the tracking load as failed with the exception's message and records the crash.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal fun SingleOrderStandardPurchaseViewModel.trackOnError(e: Throwable) {
    trackState.value = Resource.Error(e.message)
    e.recordCrash()
}
