/*
 * Publishes a thrown failure's message as a favouriteState error, then records the crash.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal fun ProfileViewModel.handleAddFavouriteError(e: Throwable) {
    favouriteState.value = Resource.Error(e.message)
    e.recordCrash()
}
