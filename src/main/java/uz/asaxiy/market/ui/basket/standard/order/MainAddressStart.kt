/*
 * Sets mainAddressState to the shared Resource.Loading instance.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.utill.Resource

internal suspend fun mainAddressStart(model: CreateStandardPurchaseViewModel) {
    model.mainAddressState.value = Resource.Loading.instance
}
