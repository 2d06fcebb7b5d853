/*
 * Emits the shared loading instance as a delivery point event.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

internal suspend fun markShippingPriceLoading(model: CreateInstallmentOrderViewModel) {
    model.deliveryPointEvents.emit(Resource.Loading.instance)
}
