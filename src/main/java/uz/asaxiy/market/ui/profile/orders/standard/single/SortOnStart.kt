/*
 * Sets reviewState, not orderState, to Loading, replacing any earlier result.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.utill.Resource

internal suspend fun SingleOrderStandardPurchaseViewModel.sortOnStart() {
    reviewState.value = Resource.Loading
}
