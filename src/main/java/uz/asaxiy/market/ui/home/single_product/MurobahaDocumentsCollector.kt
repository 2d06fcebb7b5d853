/*
 * Turns each result of the documents flow into a message event on the view model. An Error passes
 * on its raw response text, and a Success passes on the documents.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MurobahaDocumentsCollector(private val viewModel: SingleProductViewModel) : FlowCollector<BaseResult<Documents, String>> {

    override suspend fun emit(value: BaseResult<Documents, String>) {
        // A value that is neither Error nor Success causes no emission.
        if (value is BaseResult.Error) {
            viewModel.messageEvents.emit(Resource.Error(value.rawResponse))
        } else if (value is BaseResult.Success) {
            viewModel.messageEvents.emit(Resource.Success(value.data))
        }
    }
}
