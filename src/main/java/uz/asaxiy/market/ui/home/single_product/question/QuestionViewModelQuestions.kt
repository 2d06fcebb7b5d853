/*
 * Starts a paged load of one product's questions. A Pager builds ProductQuestionsPagingSource for
 * the given id, and the flow is cached in viewModelScope. Each PagingData is published to
 * questionsState as Success, while a thrown error becomes ErrorState and is recorded.
 */
package uz.asaxiy.market.ui.home.single_product.question

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import uz.asaxiy.data.single.paging.ProductQuestionsPagingSource
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

fun QuestionViewModel.questions(id: Int) {
    viewModelScope.launch {
        // Each call launches a new collection, and earlier ones keep writing to questionsState
        // too.
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 0,
                enablePlaceholders = true,
                initialLoadSize = 10,
                maxSize = 50
            ),
            pagingSourceFactory = {
                ProductQuestionsPagingSource(singleProductApi, id)
            }).flow.cachedIn(viewModelScope).catch { throwable ->
            questionsState.value = Resource.ErrorState(throwable.message)
            recordCrash(throwable)
        }.collect { value ->
            questionsState.value = Resource.Success(value)
        }
    }
}
