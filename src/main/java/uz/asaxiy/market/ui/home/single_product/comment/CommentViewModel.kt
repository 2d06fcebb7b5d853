/*
 * Loads a product's reviews page by page and publishes them through reviewState. The state starts
 * as Idle, then holds Success with the latest PagingData or Error with the failure message.
 */
package uz.asaxiy.market.ui.home.single_product.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import product.api.SingleProductApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import uz.asaxiy.data.single.paging.ProductNewReviewsPagingSource
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class CommentViewModel(private val singleProductApi: SingleProductApi) : ViewModel() {

    val reviewState = MutableStateFlow<Resource<PagingData<Review>>>(Resource.Idle)

    fun review(id: Int) {
        viewModelScope.launch {
            // Pages of ten are fetched with no prefetch margin, placeholders are enabled, and at
            // most 50 items are held before older pages are dropped.
            val config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 0,
                enablePlaceholders = true,
                initialLoadSize = 10,
                maxSize = 50
            )

            val pagerFlow = Pager(config, initialKey = null) {
                ProductNewReviewsPagingSource(singleProductApi, id)
            }.flow.cachedIn(viewModelScope)

            // cachedIn keeps loaded pages in viewModelScope for new collectors. collect suspends
            // until that scope is cancelled, and each call to review starts another such
            // collector.
            pagerFlow
                .catch {
                    reviewState.value = Resource.Error(it.message)
                    recordCrash(it)
                }
                .collect {
                    reviewState.value = Resource.Success(it)
                }
        }
    }
}
