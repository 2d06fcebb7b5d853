/*
 * When the weekly products flow fails, puts the exception message into the view model's state as
 * Resource.Error, then records the exception.
 */
package uz.asaxiy.market.ui.home.weekly_products

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

@JvmInline
internal value class WeeklyProductsErrorHandler(val viewModel: WeeklyProductsViewModel) {
    suspend fun handle(s: FlowCollector<PagingData<Product>>, e: Throwable) {
        // The message may be null and is passed on unchanged.
        val msg = e.message
        viewModel.mutableState.value = Resource.Error(msg)
        recordCrash(e)
    }
}
