/*
 * Sends a favourite add (flag 1) or removal (flag 0) for one product id, only while the network is
 * connected, and routes results to FavouriteResultCollector. A thrown error becomes Resource.Error
 * in filtersState and is recorded.
 */
package uz.asaxiy.market.ui.home.products_by_category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class AddFavouriteAction(
    private val viewModel: ProductListByCategoryViewModel,
    private val isAdd: Boolean, private val id: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Offline, nothing is sent and no state changes.
        if (viewModel.networkHelper.isNetworkConnected()) {
            viewModel
                .singleProductUseCase
                .addFavourite(id, if (isAdd) 1 else 0)
                .onStart { }
                .catch {
                    viewModel.filtersState.value = Resource.Error(
                        errorMessage = it.message
                    )
                    recordCrash(it)
                }.collect(FavouriteResultCollector(viewModel))
        }
    }
}
