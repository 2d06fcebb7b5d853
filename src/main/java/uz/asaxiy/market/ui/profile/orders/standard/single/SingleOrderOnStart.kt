/*
 * Resets orderState to Loading, replacing any previous success or error.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.utill.Resource

internal suspend fun SingleOrderStandardPurchaseViewModel.singleOrderOnStart() {
    orderState.value = Resource.Loading
}
