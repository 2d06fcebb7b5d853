/*
 * Reports a failed bind-card-apply flow as an error event on bindCardApplyEvents, then records the
 * crash.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun MurobahaViewModel.bindCardApplyOnError(e: Throwable) {
    bindCardApplyEvents.emit(Resource.Error(e.message))
    recordCrash(e)
}
