/*
 * Relays each delete-card result to the view model's deleteCardEvents as Resource.Error or
 * Resource.Success.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class DeleteCardCollector(private val viewModel: MurobahaViewModel) : FlowCollector<BaseResult<Int, String>> {
    override suspend fun emit(value: BaseResult<Int, String>) {
        // The error branch passes the raw response string through unchanged, and the success
        // branch passes the integer data.
        when (value) {
            is BaseResult.Error -> viewModel.deleteCardEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> viewModel.deleteCardEvents.emit(Resource.Success(value.data))
        }
    }
}
