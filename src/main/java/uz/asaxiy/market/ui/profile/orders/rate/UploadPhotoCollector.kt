/*
 * Maps each photo-upload result onto errorEvents: an Error carries the raw response string and a
 * Success the returned Int, so one stream carries both outcomes.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class UploadPhotoCollector(private val viewModel: RateProductViewModel) : FlowCollector<BaseResult<Int, String>> {

    override suspend fun emit(value: BaseResult<Int, String>) {
        when (value) {
            is BaseResult.Error -> {
                viewModel.errorEvents.emit(Resource.Error(value.rawResponse))
            }
            is BaseResult.Success -> {
                viewModel.errorEvents.emit(Resource.Success(value.data))
            }
        }
    }
}
