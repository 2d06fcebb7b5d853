/*
 * Acts as the terminal collector for the documents flow, mapping each BaseResult to a Resource on
 * refreshEvents so every value becomes one UI event.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class DocumentsResultCollector(private val viewModel: BasketViewModel) : FlowCollector<BaseResult<Documents, String>> {
    override suspend fun emit(value: BaseResult<Documents, String>) {
        when (value) {
            is BaseResult.Error -> {
                // The error side is a String, so it is forwarded whole as the message.
                viewModel.refreshEvents.emit(Resource.Error(value.rawResponse))
            }

            is BaseResult.Success -> {
                viewModel.refreshEvents.emit(Resource.Success(value.data))
            }
        }
    }
}
