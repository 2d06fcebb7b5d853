/*
 * Emits a shipping price failure as an error event, then records the crash once the emit returns.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun reportShippingPriceError(
    model: CreateInstallmentOrderViewModel,
    e: Throwable,
) {
    model.deliveryPointEvents.emit(Resource.Error(e.message))
    recordCrash(e)
}
