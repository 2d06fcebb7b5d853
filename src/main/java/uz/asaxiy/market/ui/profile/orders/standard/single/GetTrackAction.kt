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
      getTrackStart(model)
    }
    .catch {
      getTrackError(model)
    }
    .collect(GetTrackResultCollector(model))
}
