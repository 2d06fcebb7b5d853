/*
 * Turns each card-search result from a flow into a Resource and pushes it onto the view model's
 * applyEvents, so collecting a search flow with this object feeds that stream.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.cards.SearchCard
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class SearchCardResultCollector(
    private val model: MurobahaViewModel
) : FlowCollector<BaseResult<SearchCard, String>> {

    override suspend fun emit(value: BaseResult<SearchCard, String>) {
        when (value) {
            is BaseResult.Success -> {
                model.applyEvents.emit(Resource.Success(value.data))
            }

            is BaseResult.Error -> {
                // Errors pass the raw response string through unchanged as the Resource error.
                model.applyEvents.emit(Resource.Error(value.rawResponse))
            }
        }
    }
}
