/*
 * Sets the view model's deliveryState to Loading.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import uz.asaxiy.utill.Resource

suspend fun shippingPriceLoading(model: SingleOrderStandardPurchaseViewModel) {
  model.deliveryState.value = Resource.Loading
}
