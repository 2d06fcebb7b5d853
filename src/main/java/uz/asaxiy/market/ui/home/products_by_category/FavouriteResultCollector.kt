/*
 * Maps each favourite-request result onto the view model's filtersState: success carries the
 * returned Boolean, and error carries the raw response's message.
 */
package uz.asaxiy.market.ui.home.products_by_category

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class FavouriteResultCollector(private val viewModel: ProductListByCategoryViewModel) :
    FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>> {
    override suspend fun emit(value: BaseResult<Boolean, WrappedResponse<Boolean>>) {
        viewModel.filtersState.value = when (value) {
            is BaseResult.Success -> Resource.Success(data = value.data)
            is BaseResult.Error -> Resource.Error(errorMessage = value.rawResponse.message)
            else -> return
        }
    }
}
