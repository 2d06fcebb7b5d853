/*
 * Reports a thrown delete-card exception as a Resource.Error with its message, then records it as
 * a crash.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class DeleteCardFailure(private val viewModel: MurobahaViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.deleteCardEvents.emit(Resource.Error(e.message))
        e.recordCrash()
    }
}
