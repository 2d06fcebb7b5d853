/*
 * Forwards each Murobaha documents result from the flow to the view model's meEvents. An error's
 * rawResponse is wrapped in Resource.Error and success data in Resource.Success.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MurobahaDocumentsCollector(
    private val model: ProfileViewModel,
) : FlowCollector<BaseResult<Documents, String>> {

    override suspend fun emit(value: BaseResult<Documents, String>) {
        when (value) {
            is BaseResult.Error -> model.meEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.meEvents.emit(Resource.Success(value.data))
        }
    }
}
