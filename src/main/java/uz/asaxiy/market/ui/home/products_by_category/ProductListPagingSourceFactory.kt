package uz.asaxiy.market.ui.home.products_by_category

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import kotlinx.coroutines.launch
import uz.asaxiy.data.home.paging.ProductListByCategoryPagingSource
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.single.dto.Product

/**
 * Builds a new paging source on each invoke, bound to one fixed request.
 */
internal class ProductListPagingSourceFactory(
    private val viewModel: ProductListByCategoryViewModel,
    private val request: ProductListRequest
) : () -> PagingSource<Int, Product> {
    override fun invoke(): PagingSource<Int, Product> {
        // The paging source reports a value that is published as the selected index
        return ProductListByCategoryPagingSource(viewModel.homeApi, request) {
            // The callback may run outside the main dispatcher, so the value is set from a
            // coroutine in the view model's scope.
            viewModel.viewModelScope.launch {
                viewModel.selectedIndex.value = it
            }
        }
    }
}

/** A new paging source of the list for this request. */
internal fun ProductListByCategoryViewModel.pagingSource(request: ProductListRequest) =
    ProductListPagingSourceFactory(this, request)()
