/*
 * Sets personState to the shared Resource.Loading instance.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.utill.Resource

internal suspend fun selectedProductsStart(model: CreateStandardPurchaseViewModel) {
    model.personState.value = Resource.Loading.instance
}
