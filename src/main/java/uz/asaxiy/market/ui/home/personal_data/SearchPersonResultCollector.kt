/*
 * Turns each person-search result from a flow into a Resource and stores it in the view model's
 * searchPersonState, replacing whatever result it held before.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class SearchPersonResultCollector(
    private val model: MurobahaViewModel
) : FlowCollector<BaseResult<MurobahaPerson, String>> {

    override suspend fun emit(value: BaseResult<MurobahaPerson, String>) {
        when (value) {
            is BaseResult.Success -> {
                model.searchPersonState.value = Resource.Success(value.data)
            }

            is BaseResult.Error -> {
                // Errors keep the raw response string as the message, so observers of
                // searchPersonState get it unparsed.
                model.searchPersonState.value = Resource.Error(value.rawResponse)
            }
        }
    }
}
