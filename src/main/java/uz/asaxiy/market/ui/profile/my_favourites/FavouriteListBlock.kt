package uz.asaxiy.market.ui.profile.my_favourites

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import uz.asaxiy.utill.Resource

internal class FavouriteListBlock constructor(
    private val viewModel: FavouriteListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With no network the Pager is never built and the state is set to an "internet" error.
        if (viewModel.networkHelper.isNetworkAvailable()) {
            // Pages hold 10 items, the first load is also 10, and at most 50 stay in memory (five
            // pages). A prefetch distance of 1 waits until the last item is reached (Paging refuses
            // 0 without placeholders).
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 1,
                    enablePlaceholders = false,
                    initialLoadSize = 10,
                    maxSize = 50
                ),
                pagingSourceFactory = FavouritePagingSourceFactory(viewModel)
            ).flow
                .catch(FavouriteListErrorHandler(viewModel))
                .cachedIn(viewModel.viewModelScope)
                .collect(FavouriteListCollector(viewModel))
        } else {
            viewModel.state.value = Resource.Error("internet")
        }
    }
}
