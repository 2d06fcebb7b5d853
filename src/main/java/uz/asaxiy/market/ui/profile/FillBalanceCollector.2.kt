package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/**
 * Forwards fill-balance results as one-off events on faqEvents, so each result is delivered once.
 */
class FillBalanceCollector(private val model: ProfileViewModel) :
    FlowCollector<BaseResult<String, String>> {
    override suspend fun emit(value: BaseResult<String, String>) {
        when (value) {
            is BaseResult.Error -> model.faqEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.faqEvents.emit(Resource.Success(value.data))
        }
    }

}
