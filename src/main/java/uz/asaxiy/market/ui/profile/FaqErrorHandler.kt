/*
 * Reports a thrown failure as a faqState error, then records the crash.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal fun ProfileViewModel.handleFaqError(e: Throwable) {
    faqState.value = Resource.Error(e.message)
    e.recordCrash()
}
