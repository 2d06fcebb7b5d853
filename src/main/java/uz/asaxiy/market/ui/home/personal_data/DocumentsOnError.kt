/*
 * Reports a failed documents load on documentsEvents, then records the throwable.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun MurobahaViewModel.documentsOnError(e: Throwable) {
    documentsEvents.emit(Resource.Error(e.message))
    e.recordCrash()
}
