/*
 * Coroutine block that sets or clears a product's favourite flag through the single-product use
 * case and reports the result on the view model's events stream. Success and error results from
 * the collector, and thrown exceptions from the catch handler, all arrive as events.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

internal class AddFavouriteBlock constructor(
    private val viewModel: FavouriteListViewModel,
    private val isAdd: Boolean,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (viewModel.networkHelper.isNetworkAvailable()) {
            viewModel.singleProductUseCase
                .setFavourite(
                    id,
                    if (isAdd) 1 else 0
                )
                .onStart(AddFavouriteOnStart())
                .catch(AddFavouriteErrorHandler(viewModel))
                .collect(AddFavouriteCollector(viewModel))
        } else {
            // With no network the use case is never called, and only this error event is sent.
            viewModel.events.emit(Resource.Error("internet"))
        }
    }
}
