/*
 * Runs from onStart in DocumentsLoad before the documents flow produces anything, and puts one
 * Loading event on refreshEvents.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class DocumentsOnStart(private val viewModel: BasketViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<Documents, String>>) {
        viewModel.refreshEvents.emit(Resource.Loading)
    }
}
