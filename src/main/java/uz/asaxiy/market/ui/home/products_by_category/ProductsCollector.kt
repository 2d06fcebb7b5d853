/*
 * Publishes each PagingData emission from the product pager into productsState as
 * Resource.Success, replacing the previous value so observers get the latest page stream.
 */
package uz.asaxiy.market.ui.home.products_by_category

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.utill.Resource

class ProductsCollector(private val viewModel: ProductListByCategoryViewModel) :
    FlowCollector<PagingData<Product>> {
    override suspend fun emit(value: PagingData<Product>) {
        viewModel.productsState.value = Resource.Success(value)
    }
}
