/*
 * Turns each add-work-address result collected from a flow into a Resource on the view model's
 * cardEvents: an error carries its raw response text, and a success carries the response data.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class AddWorkAddressCollector constructor(private val model: MurobahaViewModel) :
    FlowCollector<BaseResult<AddWorkResponse, String>> {

    override suspend fun emit(value: BaseResult<AddWorkResponse, String>) {
        when (value) {
            is BaseResult.Error -> model.cardEvents.emit(Resource.Error(value.rawResponse))

            is BaseResult.Success -> model.cardEvents.emit(Resource.Success(value.data))
        }
    }
}
