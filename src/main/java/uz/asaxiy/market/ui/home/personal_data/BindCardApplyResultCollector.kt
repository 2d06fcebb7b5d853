/*
 * Forwards each result of a bind-card-apply flow to the view model's bindCardApplyEvents, turning
 * every BaseResult into the matching Resource so the screen observes one event stream.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class BindCardApplyResultCollector<T : Any>(
    val model: MurobahaViewModel
) : FlowCollector<BaseResult<T, String>> {
    override suspend fun emit(value: BaseResult<T, String>) {
        // Success data is passed on unchanged, while an error carries the rawResponse text rather
        // than an exception message.
        when (value) {
            is BaseResult.Error -> model.bindCardApplyEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.bindCardApplyEvents.emit(Resource.Success(value.data))
        }
    }
}
