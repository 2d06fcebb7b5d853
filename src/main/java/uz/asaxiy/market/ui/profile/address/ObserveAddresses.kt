/*
 * Builds a paged flow of addresses, ten per page, and mirrors it into addressesState: Loading at
 * start, Error on failure, and Success for each PagingData through PagingStateCollector.
 */
package uz.asaxiy.market.ui.profile.address

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class ObserveAddresses(
    private val viewModel: MyAddressViewModel,
) {
    suspend operator fun invoke(refresh: Boolean) {
        // cachedIn keeps loaded pages in viewModelScope, and collect suspends the caller while the
        // flow runs.
        Pager(
            PagingConfig(
                pageSize = 10,
            ),
            pagingSourceFactory = addressPagingSourceFactory(viewModel),
        ).flow
            .onStart {
                viewModel.addressesState.value = Resource.Loading
            }
            .catch {
                // The error state takes the throwable's message.
                viewModel.addressesState.value = Resource.Error(it.message)
                recordCrash(it)
            }
            .cachedIn(viewModel.viewModelScope)
            .collect(PagingStateCollector(viewModel))
    }
}
