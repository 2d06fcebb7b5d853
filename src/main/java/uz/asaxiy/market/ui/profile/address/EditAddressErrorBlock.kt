package uz.asaxiy.market.ui.profile.address

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

/**
 * Handles a failure of the edit flow: emits `Resource.Error` with the
 * throwable's message, then passes the throwable to `recordCrash`.
 */
class EditAddressErrorBlock(
    private val model: MyAddressViewModel,
) {
    suspend operator fun invoke(e: Throwable) {
        // e.message can be null, so the error may carry no text.
        model.editAddressResult.emit(Resource.Error(e.message))
        // Recording happens only after the emit returns.
        e.recordCrash()
    }
}
