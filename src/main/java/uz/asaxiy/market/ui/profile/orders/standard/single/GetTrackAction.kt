/*
 * Fetches an order's track flow, reports its start and thrown errors to the view model, and hands
 * each result to GetTrackResultCollector.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun getTrackAction(
  model: SingleOrderStandardPurchaseViewModel,
  orderId: Int,
) {
  model.standardPurchaseOrdersUseCase.orderRepository
    .getTrack(orderId)
    .onStart {
      model.trackOnStart()
    }
    .catch {
      model.trackOnError(it)
    }
    .collect(GetTrackResultCollector(model))
}
