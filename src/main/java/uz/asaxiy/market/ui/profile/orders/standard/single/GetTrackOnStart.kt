/*
 * Resets the tracking state to Loading, as at the start of a load.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.utill.Resource

internal fun SingleOrderStandardPurchaseViewModel.trackOnStart() {
    trackState.value = Resource.Loading
}
