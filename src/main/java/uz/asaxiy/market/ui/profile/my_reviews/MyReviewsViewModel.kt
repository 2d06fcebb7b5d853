/*
 * Supplies the paged review and question lists and the review delete action for the reviews
 * screens. Four Pager flows share one ten-item config and are cached in viewModelScope, so a new
 * collector, such as a recreated view, gets the pages already loaded instead of a reload. Deleting
 * a review emits Loading, then Success or Error, on a SharedFlow without replay, so only
 * collectors active at that moment receive each event.
 */
package uz.asaxiy.market.ui.profile.my_reviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.ProfileApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.order.inject.RepositoryHolder
import uz.asaxiy.data.profile.paging.MyQuestionPagingSource
import uz.asaxiy.data.profile.paging.MyReviewsPagingSource
import uz.asaxiy.data.profile.paging.PendingReviewsPagingSource
import uz.asaxiy.domain.profile.dto.my_reivews.MyQuestionItem
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewDeleteResponse
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MyReviewsViewModel(
    private val profileApi: ProfileApi,
    private val deleteReviewUseCase: RepositoryHolder,
) : ViewModel() {

    /**
     * With prefetchDistance equal to pageSize, the next page is requested once the user is within
     * ten items of the loaded end; without placeholders the list holds only loaded items.
     */
    private val pagingConfig = PagingConfig(pageSize = 10, prefetchDistance = 10, enablePlaceholders = false, initialLoadSize = 10)

    val _myReviewsState = Pager(config = pagingConfig) {
        MyReviewsPagingSource(profileApi)
    }.flow.cachedIn(viewModelScope)

    val _myQuestionsState = Pager(config = pagingConfig) {
        MyQuestionPagingSource(profileApi)
    }.flow.cachedIn(viewModelScope)

    /** The same pages, under the name the questions page collects. */
    val myQuestionsState get() = _myQuestionsState

    /**
     * Same source as pendingReviewsState, but built with false as its first argument instead of
     * true.
     */
    val _pendingReviewStateDefault = Pager(config = pagingConfig) {
        PendingReviewsPagingSource(false, profileApi)
    }.flow.cachedIn(viewModelScope)

    val pendingReviewsState = Pager(config = pagingConfig) {
        PendingReviewsPagingSource(true, profileApi)
    }.flow.cachedIn(viewModelScope)

    // SharedFlow for delete review events
    private val deleteReviewEvents = MutableSharedFlow<Resource<ReviewDeleteResponse>>()
    val deleteReviewState = deleteReviewEvents.asSharedFlow()

    fun deleteReview(reviewId: Int) {
        viewModelScope.launch {
            // An exception in the flow becomes an Error with the exception message, while a
            // BaseResult.Error passes on its rawResponse instead.
            deleteReviewUseCase.repository.deleteReview(reviewId)
                .onStart { deleteReviewEvents.emit(Resource.Loading) }
                .catch { deleteReviewEvents.emit(Resource.Error(it.message)) }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> deleteReviewEvents.emit(Resource.Error(result.rawResponse))
                        is BaseResult.Success -> deleteReviewEvents.emit(Resource.Success(result.data))
                    }
                }
        }
    }

    /**
     * Each call builds a new uncached Pager starting at key 1, so collecting two results loads
     * every page twice.
     */
    fun getMyReviewsList(): Flow<PagingData<MyReview>> {
        return Pager(config = pagingConfig, initialKey = 1) {
            MyReviewsPagingSource(profileApi)
        }.flow
    }

    fun getPendingReviewList(): Flow<PagingData<ReviewModel>> {
        return Pager(config = pagingConfig, initialKey = 1) {
            PendingReviewsPagingSource(false, profileApi)
        }.flow
    }
}
