/*
 * On a failed selected-products flow, sets personState to Resource.Error with the message, then
 * passes the throwable to recordCrash.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun selectedProductsError(
    model: CreateStandardPurchaseViewModel,
    e: Throwable,
) {
    model.personState.value = Resource.Error(e.message)
    recordCrash(e)
}
