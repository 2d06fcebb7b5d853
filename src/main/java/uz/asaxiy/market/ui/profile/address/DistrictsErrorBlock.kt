package uz.asaxiy.market.ui.profile.address

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

/**
 * Handles a failure of the districts flow: assigns `Resource.Error` to
 * `districts` directly through `value`, then passes the throwable to
 * `recordCrash`.
 */
class DistrictsErrorBlock(
    private val model: MyAddressViewModel,
) {
    suspend operator fun invoke(e: Throwable) {
        // Assigned through value like the loading state; e.message may be null.
        model.districts.value = Resource.Error(e.message)
        e.recordCrash()
    }
}
