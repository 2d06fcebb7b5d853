/*
 * Maps each add-to-favourites result onto the view model's favouriteState: an error carries the
 * raw response's message, and a success carries the returned flag.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class AddFavouriteCollector(
    private val model: ProfileViewModel
) : FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>> {
    override suspend fun emit(value: BaseResult<Boolean, WrappedResponse<Boolean>>) {
        // Result kinds other than Error and Success leave the state unchanged.
        when (value) {
            is BaseResult.Error -> model.favouriteState.value =
                Resource.Error(value.rawResponse.message)
            is BaseResult.Success -> model.favouriteState.value = Resource.Success(value.data)
            else -> {}
        }
    }

}
