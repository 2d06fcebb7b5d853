package uz.asaxiy.market.ui.home.products_by_category

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

/**
 * Pages products for one request into the view model's productsState: Loading on start, Error on a
 * failed flow, Success per PagingData.
 */
class ProductListRequestAction(private val viewModel: ProductListByCategoryViewModel) {
    suspend operator fun invoke(request: ProductListRequest) {
        // Pages of 10, the next one loaded as the last item comes into view (the source gives no
        // count for placeholders, so a prefetch distance of 0 would never load it); at most 50
        // items stay in memory, older pages are dropped.
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = true,
                initialLoadSize = 10,
                maxSize = 50
            ),
            null
        ) { viewModel.pagingSource(request) }
            .flow
            .onStart {
                viewModel.productsState.value = Resource.Loading
            }.catch {
                // A failure ends collection; the error message may be null.
                viewModel.productsState.value = Resource.Error(errorMessage = it.message)
                recordCrash(it)
            }.cachedIn(viewModel.viewModelScope)
            .collect(ProductsCollector(viewModel))
    }
}
