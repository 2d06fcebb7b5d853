/*
 * Puts the exception's message into deliveryState as an Error and records the exception as a
 * crash.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun shippingPriceError(
  model: SingleOrderStandardPurchaseViewModel,
  e: Throwable,
) {
  model.deliveryState.value = Resource.Error(e.message)
  recordCrash(e)
}
