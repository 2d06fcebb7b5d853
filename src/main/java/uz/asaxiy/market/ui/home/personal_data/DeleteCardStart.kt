/*
 * Emits Resource.Loading on the view model's deleteCardEvents.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.utill.Resource

class DeleteCardStart(private val viewModel: MurobahaViewModel) {
    suspend operator fun invoke() {
        viewModel.deleteCardEvents.emit(Resource.Loading)
    }
}
