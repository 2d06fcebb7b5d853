/*
 * Emits a thrown failure as an error event on faqEvents, then records the crash.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun ProfileViewModel.handleFillBalanceError(e: Throwable) {
    faqEvents.emit(Resource.Error(e.message))
    e.recordCrash()
}
