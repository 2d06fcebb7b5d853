/*
 * Publishes each PagingData emission of the weekly products flow into the view model's mutable
 * state as Resource.Success.
 */
package uz.asaxiy.market.ui.home.weekly_products

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.utill.Resource

/**
 * As a value class, it only wraps the view model reference.
 */
@JvmInline
internal value class WeeklyProductsCollector(val viewModel: WeeklyProductsViewModel) : FlowCollector<PagingData<Product>> {
    override suspend fun emit(pagingData: PagingData<Product>) {
        viewModel.mutableState.value = Resource.Success(pagingData)
    }
}
