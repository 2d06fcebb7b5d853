/*
 * Builds the paged weekly products flow and sends failures to the error handler. Pages are cached
 * in the view model scope, and each emission is written into the view model's state through the
 * collector.
 */
package uz.asaxiy.market.ui.home.weekly_products

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

@JvmInline
internal value class WeeklyProductsLoader(val viewModel: WeeklyProductsViewModel) {
    suspend fun load(s: CoroutineScope) {
        // The positional values are page size 10, prefetch distance 1, placeholders on, initial
        // load 10, and at most 50 items held.
        Pager(
            // The next page loads as the last item is reached.
            config = PagingConfig(10, 1, true, 10, 50),
            pagingSourceFactory = weeklyProductsPagingFactory(viewModel)
             ).flow
            .catch { WeeklyProductsErrorHandler(viewModel).handle(this, it) }
            .cachedIn(viewModel.viewModelScope)
            .collect(WeeklyProductsCollector(viewModel))
    }
}
