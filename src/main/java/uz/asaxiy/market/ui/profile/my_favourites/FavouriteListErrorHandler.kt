/*
 * Catch handler for the paged favourites flow that replaces the view model's state with an error
 * carrying the exception's message, then records the crash.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal class FavouriteListErrorHandler constructor(
    private val viewModel: FavouriteListViewModel
) : suspend (FlowCollector<PagingData<Product>>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<PagingData<Product>>, p2: Throwable) {
        // The state is set directly rather than emitted as an event, and a null message is passed
        // unchanged.
        viewModel.state.value = Resource.Error(p2.message)
        recordCrash(p2)
    }
}
