package uz.asaxiy.market.ui.home.weekly_products

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.utill.Resource

@JvmInline
internal value class Action(val v: WeeklyProductsViewModel) : FlowCollector<PagingData<Product>> {
    /**
     * Each new PagingData replaces the state wholesale, so the latest snapshot wins.
     */
    override suspend fun emit(sh: PagingData<Product>) {
        v.mutableState.value = Resource.Success(sh)
    }
}
