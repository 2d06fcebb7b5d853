/*
 * Reports a failed bind-card flow as an error event on bindCardEvents, then records the crash.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun MurobahaViewModel.bindCardOnError(e: Throwable) {
    bindCardEvents.emit(Resource.Error(e.message))
    recordCrash(e)
}
