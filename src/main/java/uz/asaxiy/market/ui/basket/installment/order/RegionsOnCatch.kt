/*
 * Reports a failed region request on regionsEvents and records the throwable as a crash.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun regionsOnCatch(model: CreateInstallmentOrderViewModel, e: Throwable) {
    model.regionsEvents.emit(Resource.Error(e.message))
    e.recordCrash()
}
