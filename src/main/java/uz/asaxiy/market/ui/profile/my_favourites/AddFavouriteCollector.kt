/*
 * Terminal collector for the favourite-toggle flow that turns each BaseResult into a Resource
 * event on the view model's events stream.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class AddFavouriteCollector(
    private val viewModel: FavouriteListViewModel
) : FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>> {
    override suspend fun emit(value: BaseResult<Boolean, WrappedResponse<Boolean>>) {
        if (value is BaseResult.Error) {
            // The error text comes from the raw wrapped response, not from an exception. A value
            // that is neither Error nor Success emits nothing.
            viewModel.events.emit(Resource.Error(value.rawResponse.message))
        } else if (value is BaseResult.Success) {
            viewModel.events.emit(Resource.Success(value.data))
        }
    }
}
