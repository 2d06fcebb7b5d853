/*
 * Holds the flows that the news actions and collectors write to.
 */
package uz.asaxiy.market.ui.profile.news.single

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.asaxiy.domain.profile.dto.news.News
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import usecase.NewsUseCase

class NewsSingleViewModel(
    val networkHelper: NetworkHelper,
    val newsUseCase: NewsUseCase
) : ViewModel() {

    /**
     * Starts as Loading, and late observers still get the latest value.
     */
    val state = MutableStateFlow<Resource<News?>>(Resource.Loading)
    /**
     * With no replay, events emitted while nothing collects are lost.
     */
    val events = MutableSharedFlow<Resource<Any?>>()
}
