/*
 * Turns each add-card result collected from a flow into a Resource on the view model's bindEvents:
 * an error carries its raw response text, and a success carries the response data.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class AddCardCollector constructor(private val model: MurobahaViewModel) :
    FlowCollector<BaseResult<AddCardResponse, String>> {

    override suspend fun emit(value: BaseResult<AddCardResponse, String>) {
        when (value) {
            is BaseResult.Error -> model.bindEvents.emit(Resource.Error(value.rawResponse))

            is BaseResult.Success -> model.bindEvents.emit(Resource.Success(value.data))
        }
    }
}
