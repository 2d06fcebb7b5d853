/*
 * Pushes the throwable's message to regions as an error, then records it as a crash.
 */
package uz.asaxiy.market.ui.profile.address

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun MyAddressViewModel.emitRegionsError(e: Throwable) {
    regions.emit(Resource.Error(e.message))
    e.recordCrash()
}
