/*
 * Catch handler for the favourite-toggle flow that reports a thrown exception as an error event
 * and then records the throwable as a crash.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class AddFavouriteErrorHandler(
    private val viewModel: FavouriteListViewModel
) : suspend (FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>>, p2: Throwable) {
        // The message may be null and is passed unchanged. Nothing is emitted to p1, so the flow
        // ends after this.
        viewModel.events.emit(Resource.Error(p2.message))
        recordCrash(p2)
    }
}
