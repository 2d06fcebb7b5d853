/*
 * Forwards each result of a bind-card flow to the view model's bindCardEvents, converting every
 * BaseResult into the matching Resource for the screen to observe.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class BindCardResultCollector<T : Any>(
    val model: MurobahaViewModel
) : FlowCollector<BaseResult<T, String>> {
    override suspend fun emit(value: BaseResult<T, String>) {
        when (value) {
            is BaseResult.Error -> model.bindCardEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.bindCardEvents.emit(Resource.Success(value.data))
        }
    }
}
