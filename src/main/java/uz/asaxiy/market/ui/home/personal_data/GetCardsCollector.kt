/*
 * Writes each card-list result into the view model's cardsState, replacing whatever value it held,
 * so observers see only the latest outcome.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class GetCardsCollector(private val viewModel: MurobahaViewModel) : FlowCollector<BaseResult<List<Card>, String>> {
    override suspend fun emit(value: BaseResult<List<Card>, String>) {
        // Error keeps the raw response string, and success carries the card list.
        when (value) {
            is BaseResult.Error -> viewModel.cardsState.value = Resource.Error(value.rawResponse)
            is BaseResult.Success -> viewModel.cardsState.value = Resource.Success(value.data)
        }
    }
}
