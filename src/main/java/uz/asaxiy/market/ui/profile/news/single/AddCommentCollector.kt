/*
 * Turns repository results of adding a comment into events the screen observes.
 */
package uz.asaxiy.market.ui.profile.news.single

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

// Forwards each add-comment result to the view model's event stream.
class AddCommentCollector(
    private val viewModel: NewsSingleViewModel
) : FlowCollector<BaseResult<Int, String>> {
    /**
     * Error becomes Resource.Error with the raw response text, and Success becomes
     * Resource.Success with the returned Int.
     */
    override suspend fun emit(value: BaseResult<Int, String>) {
        when (value) {
            is BaseResult.Error -> viewModel.events.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> viewModel.events.emit(Resource.Success(value.data))
        }
    }
}
