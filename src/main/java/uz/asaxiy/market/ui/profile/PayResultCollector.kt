/*
 * Forwards each repository result to the view model's favouriteEvents. BaseResult.Error becomes
 * Resource.Error carrying the raw response, and BaseResult.Success becomes Resource.Success
 * carrying the data.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class PayResultCollector(private val model: ProfileViewModel) :
    FlowCollector<BaseResult<out Any, String>> {

    override suspend fun emit(value: BaseResult<out Any, String>) {
        when (value) {
            is BaseResult.Error -> {
                model.favouriteEvents.emit(Resource.Error(value.rawResponse))
            }
            is BaseResult.Success -> {
                model.favouriteEvents.emit(Resource.Success(value.data))
            }
        }
    }
}
