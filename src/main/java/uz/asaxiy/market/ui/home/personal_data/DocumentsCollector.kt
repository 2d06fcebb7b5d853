package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/**
 * Maps each result onto documentsEvents; a server error passes the raw String through unchanged as
 * the message.
 */
class DocumentsCollector(private val model: MurobahaViewModel) : FlowCollector<BaseResult<Documents, String>> {
    override suspend fun emit(value: BaseResult<Documents, String>) {
        // The screens ask for the documents when created and collect them once their views are,
        // so the result waits for a collector rather than being dropped.
        model.documentsEvents.subscriptionCount.first { it > 0 }
        when (value) {
            is BaseResult.Success -> model.documentsEvents.emit(Resource.Success(value.data))
            is BaseResult.Error -> model.documentsEvents.emit(Resource.Error(value.rawResponse))
        }
    }
}
