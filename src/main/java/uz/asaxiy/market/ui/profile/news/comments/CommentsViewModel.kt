/*
 * Loads the comments of one news item as paged data and publishes it through a state flow wrapped
 * in Resource. comments checks connectivity, then collects a Pager over CommentsPagingSource for
 * that id, with pages of 10 and no placeholders, setting Success on each emission; a flow
 * exception sets Error with its message and is recorded, and no connection sets Error("internet").
 */
package uz.asaxiy.market.ui.profile.news.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.ProfileApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.asaxiy.data.profile.paging.CommentsPagingSource
import uz.asaxiy.domain.profile.dto.news.Comment
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class CommentsViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val profileApi: ProfileApi
) : ViewModel() {

    /**
     * Stays Idle until comments runs; the fragment acts only on Success.
     */
    private val _state = MutableStateFlow<Resource<PagingData<Comment>>>(Resource.Idle)
    val state get() = _state

    fun comments(newsId: Int) {
        viewModelScope.launch {
            if (networkHelper.isConnected()) {
                Pager(PagingConfig(pageSize = 10, enablePlaceholders = false), null) {
                    CommentsPagingSource(profileApi, newsId)
                }.flow
                    .catch {
                        state.value = Resource.Error(it.message)
                        recordCrash(it)
                    }.cachedIn(viewModelScope)
                    .collect {
                        state.value = Resource.Success(it)
                    }
            } else {
                _state.value = Resource.Error("internet")
            }
        }
    }
}
