/*
 * Turns each review-post result into a screen event on submitEvents: an Error carries its raw
 * response string, and a Success carries the returned Int.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class PostReviewCollector(private val viewModel: RateProductViewModel) : FlowCollector<BaseResult<Int, String>> {

    override suspend fun emit(value: BaseResult<Int, String>) {
        when (value) {
            is BaseResult.Error -> viewModel.submitEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> viewModel.submitEvents.emit(Resource.Success(value.data))
        }
    }

}
