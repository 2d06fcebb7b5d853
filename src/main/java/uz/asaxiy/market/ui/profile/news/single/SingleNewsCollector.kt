/*
 * Maps repository results for a single news item into the state the screen renders.
 */
package uz.asaxiy.market.ui.profile.news.single

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.news.News
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

// Publishes each loaded news result into the view model's state.
class SingleNewsCollector(
    private val viewModel: NewsSingleViewModel
) : FlowCollector<BaseResult<News, String>> {
    /**
     * Error stores the raw response text as Resource.Error, and Success stores the News object,
     * replacing whatever state held before.
     */
    override suspend fun emit(value: BaseResult<News, String>) {
        when (value) {
            is BaseResult.Error -> viewModel.state.value = Resource.Error(value.rawResponse)
            is BaseResult.Success -> viewModel.state.value = Resource.Success(value.data)
        }
    }
}
