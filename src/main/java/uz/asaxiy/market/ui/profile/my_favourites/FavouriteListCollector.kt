/*
 * Collector for the paged favourites flow that wraps each PagingData it receives as a success and
 * writes it to the view model's state.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.utill.Resource

class FavouriteListCollector(
    private val viewModel: FavouriteListViewModel
) : FlowCollector<PagingData<Product>> {
    override suspend fun emit(value: PagingData<Product>) {
        viewModel.state.value = Resource.Success(value)
    }
}
