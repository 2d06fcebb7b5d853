/*
 * Publishes a sort failure's message as a reviewState error, then passes the throwable to
 * recordCrash.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun SingleOrderStandardPurchaseViewModel.handleSortError(e: Throwable) {
    reviewState.value = Resource.Error(e.message)
    recordCrash(e)
}
